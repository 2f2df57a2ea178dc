/*
 * Concrete ItemIntentionBinding; ignores the DataBindingComponent and passes root to the image and
 * title lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemIntentionBindingImpl extends ItemIntentionBinding {
    public ItemIntentionBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
