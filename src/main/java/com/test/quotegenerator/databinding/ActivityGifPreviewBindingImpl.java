/*
 * Forwards just the root view to its parent; the component argument is dropped.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityGifPreviewBindingImpl extends ActivityGifPreviewBinding {
    public ActivityGifPreviewBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
