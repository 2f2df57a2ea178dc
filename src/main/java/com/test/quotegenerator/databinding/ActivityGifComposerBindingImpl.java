/*
 * Hands only the root view to its parent; the DataBindingComponent is not used.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityGifComposerBindingImpl extends ActivityGifComposerBinding {
    public ActivityGifComposerBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
