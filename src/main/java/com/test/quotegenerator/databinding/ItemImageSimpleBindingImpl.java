/*
 * Concrete ItemImageSimpleBinding; ignores the DataBindingComponent and passes root to the
 * superclass lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemImageSimpleBindingImpl extends ItemImageSimpleBinding {
    public ItemImageSimpleBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
