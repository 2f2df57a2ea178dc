/*
 * Extends ViewDataBinding directly with no fields or bindings; its constructor forwards only the
 * root view.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPickUserBindingImpl extends ViewDataBinding {
    public ActivityPickUserBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
