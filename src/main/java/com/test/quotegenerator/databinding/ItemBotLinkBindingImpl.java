/*
 * A concrete binding that ignores the component argument and passes only the root to the parent.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemBotLinkBindingImpl extends ItemBotLinkBinding {
    public ItemBotLinkBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
