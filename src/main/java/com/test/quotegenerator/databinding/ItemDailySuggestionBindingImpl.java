/*
 * Concrete ItemDailySuggestionBinding; the DataBindingComponent is ignored and root goes to the
 * superclass lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemDailySuggestionBindingImpl extends ItemDailySuggestionBinding {
    public ItemDailySuggestionBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
