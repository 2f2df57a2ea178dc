/*
 * Concrete subclass whose constructor passes the root view up to ActivitySearchBinding, where the
 * lookups happen.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {
    public ActivitySearchBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
