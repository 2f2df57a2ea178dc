/*
 * Concrete ItemRecipientBinding; ignores the DataBindingComponent and passes root on for the title
 * and toggle lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemRecipientBindingImpl extends ItemRecipientBinding {
    public ItemRecipientBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
