/*
 * Concrete ItemSimpleQuizBinding; ignores the DataBindingComponent and passes root on for the
 * title and answer lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSimpleQuizBindingImpl extends ItemSimpleQuizBinding {
    public ItemSimpleQuizBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
