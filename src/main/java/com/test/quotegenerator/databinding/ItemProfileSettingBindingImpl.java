/*
 * Concrete ItemProfileSettingBinding; ignores the DataBindingComponent and passes root on for the
 * title and value lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemProfileSettingBindingImpl extends ItemProfileSettingBinding {
    public ItemProfileSettingBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
