/*
 * Concrete ItemPictureBinding; the DataBindingComponent is ignored and root goes to the image
 * lookup.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemPictureBindingImpl extends ItemPictureBinding {
    public ItemPictureBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
