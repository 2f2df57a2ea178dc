/*
 * Concrete ItemBotTextMessageBinding; the DataBindingComponent argument is ignored and only root
 * reaches the superclass lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemBotTextMessageBindingImpl extends ItemBotTextMessageBinding {
    public ItemBotTextMessageBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
