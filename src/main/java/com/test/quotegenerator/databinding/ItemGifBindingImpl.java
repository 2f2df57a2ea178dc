/*
 * Binds the inflated root straight to ViewDataBinding without any view fields; the
 * DataBindingComponent argument goes unused.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemGifBindingImpl extends ViewDataBinding {
    public ItemGifBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
