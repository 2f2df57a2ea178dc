/*
 * Binds the root straight to ViewDataBinding without looking up any child views; the
 * DataBindingComponent argument goes unused.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCommandCardViewBindingImpl extends ViewDataBinding {
    public ItemCommandCardViewBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
