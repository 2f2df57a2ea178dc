/*
 * Extends ViewDataBinding directly, holding no views and binding nothing; its constructor forwards
 * only the root.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityGameRegistrationBindingImpl extends ViewDataBinding {
    public ActivityGameRegistrationBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
