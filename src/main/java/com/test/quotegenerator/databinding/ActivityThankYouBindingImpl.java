/*
 * Binding for a thank-you layout that extends ViewDataBinding directly and keeps no view
 * references, so callers reach views only through the root.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityThankYouBindingImpl extends ViewDataBinding {
    public ActivityThankYouBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
