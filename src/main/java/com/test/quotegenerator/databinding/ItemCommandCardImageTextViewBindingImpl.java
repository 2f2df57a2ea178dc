/*
 * Concrete ItemCommandCardImageTextViewBinding; ignores the DataBindingComponent and hands root to
 * the superclass, which does the two view lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemCommandCardImageTextViewBindingImpl extends ItemCommandCardImageTextViewBinding {
    public ItemCommandCardImageTextViewBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
