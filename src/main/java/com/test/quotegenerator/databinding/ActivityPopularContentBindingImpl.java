/*
 * Passes the root view alone to its parent; the component parameter is unused.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPopularContentBindingImpl extends ActivityPopularContentBinding {
    public ActivityPopularContentBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
