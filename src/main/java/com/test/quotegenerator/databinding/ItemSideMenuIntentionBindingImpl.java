/*
 * Wraps a side menu intention root directly as a ViewDataBinding with no view fields; the
 * DataBindingComponent argument goes unused.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemSideMenuIntentionBindingImpl extends ViewDataBinding {
    public ItemSideMenuIntentionBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
