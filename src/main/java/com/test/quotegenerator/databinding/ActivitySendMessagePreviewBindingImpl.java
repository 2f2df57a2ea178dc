/*
 * Concrete subclass whose constructor passes the root view up to
 * ActivitySendMessagePreviewBinding, which finds all its views.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySendMessagePreviewBindingImpl extends ActivitySendMessagePreviewBinding {
    public ActivitySendMessagePreviewBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
