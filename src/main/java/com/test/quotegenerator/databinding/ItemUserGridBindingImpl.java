/*
 * Concrete ItemUserGridBinding; ignores the DataBindingComponent and passes root on for the
 * picture and name lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemUserGridBindingImpl extends ItemUserGridBinding {
    public ItemUserGridBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
