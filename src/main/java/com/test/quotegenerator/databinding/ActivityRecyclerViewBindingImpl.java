/*
 * Concrete subclass whose constructor passes the root view up to ActivityRecyclerViewBinding,
 * which looks up every view.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRecyclerViewBindingImpl extends ActivityRecyclerViewBinding {
    public ActivityRecyclerViewBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
