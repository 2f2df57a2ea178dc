/*
 * Binds a root view with no cached children or bindings; the component argument is ignored and
 * only the root reaches the parent.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemArrowAnimationBindingImpl extends ViewDataBinding {
    public ItemArrowAnimationBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
