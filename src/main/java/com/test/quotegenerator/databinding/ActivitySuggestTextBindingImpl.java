/*
 * Concrete subclass whose constructor passes the root view up to ActivitySuggestTextBinding, which
 * finds both views.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySuggestTextBindingImpl extends ActivitySuggestTextBinding {
    public ActivitySuggestTextBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
