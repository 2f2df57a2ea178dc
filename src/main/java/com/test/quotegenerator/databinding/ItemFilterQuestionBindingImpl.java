/*
 * Concrete ItemFilterQuestionBinding; ignores the DataBindingComponent and passes root on for the
 * question and spinner lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemFilterQuestionBindingImpl extends ItemFilterQuestionBinding {
    public ItemFilterQuestionBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
