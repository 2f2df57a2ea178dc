/*
 * Concrete ItemMoodMenuBinding; root passes through to ItemIntentionBinding, which finds the image
 * and title, while the DataBindingComponent is ignored.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemMoodMenuBindingImpl extends ItemMoodMenuBinding {
    public ItemMoodMenuBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
