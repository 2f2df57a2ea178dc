/*
 * Concrete ItemBotUserMessageBinding that discards the DataBindingComponent and passes root on for
 * the message lookup.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemBotUserMessageBindingImpl extends ItemBotUserMessageBinding {
    public ItemBotUserMessageBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
