/*
 * Passes just the root view to its parent; the DataBindingComponent is dropped.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityQuizListBindingImpl extends ActivityQuizListBinding {
    public ActivityQuizListBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
