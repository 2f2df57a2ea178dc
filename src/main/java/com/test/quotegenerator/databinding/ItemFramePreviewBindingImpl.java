/*
 * Wraps a frame preview root directly as a ViewDataBinding with no view fields; the
 * DataBindingComponent argument is never read.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemFramePreviewBindingImpl extends ViewDataBinding {
    public ItemFramePreviewBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
