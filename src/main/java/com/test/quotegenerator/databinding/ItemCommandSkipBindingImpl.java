/*
 * Wraps the inflated root directly as a ViewDataBinding and looks up no child views; the
 * DataBindingComponent argument is never read.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCommandSkipBindingImpl extends ViewDataBinding {
    public ItemCommandSkipBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
