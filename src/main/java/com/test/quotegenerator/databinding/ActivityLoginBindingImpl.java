/*
 * A bare ViewDataBinding subclass with no views or bindings; only root reaches the parent.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ViewDataBinding {
    public ActivityLoginBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
