/*
 * Forwards just the root view to its parent constructor and drops the DataBindingComponent
 * argument.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityAdvertScreenBindingImpl extends ActivityAdvertScreenBinding {
    public ActivityAdvertScreenBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
