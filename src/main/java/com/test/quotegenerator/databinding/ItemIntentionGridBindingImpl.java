/*
 * Concrete ItemIntentionGridBinding; ignores the DataBindingComponent and passes root on for the
 * four lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemIntentionGridBindingImpl extends ItemIntentionGridBinding {
    public ItemIntentionGridBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
