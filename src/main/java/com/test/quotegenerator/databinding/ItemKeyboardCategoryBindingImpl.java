/*
 * Binds a keyboard category root straight to ViewDataBinding with no view fields; the
 * DataBindingComponent argument goes unused.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemKeyboardCategoryBindingImpl extends ViewDataBinding {
    public ItemKeyboardCategoryBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
