/*
 * A concrete binding that discards the component argument and hands only the root view to the
 * parent lookup.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogShareSettingsBindingImpl extends DialogShareSettingsBinding {
    public DialogShareSettingsBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
