/*
 * Wraps the inflated root directly as a ViewDataBinding and exposes no view fields; the
 * DataBindingComponent argument is never read.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCommandCardTextViewBindingImpl extends ViewDataBinding {
    public ItemCommandCardTextViewBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
