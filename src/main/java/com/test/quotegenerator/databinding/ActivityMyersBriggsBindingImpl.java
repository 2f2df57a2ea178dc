/*
 * Hands only the root view to its parent; the component argument is dropped.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMyersBriggsBindingImpl extends ActivityMyersBriggsBinding {
    public ActivityMyersBriggsBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
