/*
 * Concrete ItemBotSequenceMessageBinding built from an inflated root; the DataBindingComponent
 * argument is ignored and only root goes to the superclass.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemBotSequenceMessageBindingImpl extends ItemBotSequenceMessageBinding {
    public ItemBotSequenceMessageBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
