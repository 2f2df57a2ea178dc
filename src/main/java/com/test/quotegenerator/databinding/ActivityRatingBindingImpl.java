/*
 * Extends ViewDataBinding directly with no view fields or bindings; only the root view reaches the
 * parent.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityRatingBindingImpl extends ViewDataBinding {
    public ActivityRatingBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
