/*
 * A bare ViewDataBinding subclass with no fields or bindings; the component argument is ignored
 * and only root goes up.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityGameStickersBindingImpl extends ViewDataBinding {
    public ActivityGameStickersBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
