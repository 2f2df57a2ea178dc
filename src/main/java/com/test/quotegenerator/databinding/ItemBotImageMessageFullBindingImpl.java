/*
 * A concrete binding that ignores the component argument and passes only the root view to the
 * parent constructor.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemBotImageMessageFullBindingImpl extends ItemBotImageMessageFullBinding {
    public ItemBotImageMessageFullBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
