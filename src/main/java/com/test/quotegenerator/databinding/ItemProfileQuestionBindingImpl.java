/*
 * Concrete ItemProfileQuestionBinding; ignores the DataBindingComponent and passes root on for
 * both lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemProfileQuestionBindingImpl extends ItemProfileQuestionBinding {
    public ItemProfileQuestionBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
