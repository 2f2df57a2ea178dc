/*
 * Concrete ItemBotTypingBinding that discards the DataBindingComponent and passes root on for the
 * avatar lookup.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemBotTypingBindingImpl extends ItemBotTypingBinding {
    public ItemBotTypingBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
