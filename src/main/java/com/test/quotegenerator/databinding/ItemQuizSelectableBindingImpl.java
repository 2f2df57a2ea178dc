/*
 * Concrete ItemQuizSelectableBinding; ignores the DataBindingComponent and passes root on for the
 * text lookup.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemQuizSelectableBindingImpl extends ItemQuizSelectableBinding {
    public ItemQuizSelectableBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
