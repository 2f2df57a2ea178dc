/*
 * Binds a command view root straight to ViewDataBinding with no view fields; the
 * DataBindingComponent argument goes unused.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCommandViewBindingImpl extends ViewDataBinding {
    public ItemCommandViewBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
