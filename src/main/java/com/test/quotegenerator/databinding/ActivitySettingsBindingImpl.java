/*
 * Concrete subclass whose constructor passes the root view up to ActivitySettingsBinding for the
 * id lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {
    public ActivitySettingsBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
