/*
 * Extends ViewDataBinding directly with no view fields or bindings; the constructor forwards only
 * the root view.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityIncomingNotificationBindingImpl extends ViewDataBinding {
    public ActivityIncomingNotificationBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
