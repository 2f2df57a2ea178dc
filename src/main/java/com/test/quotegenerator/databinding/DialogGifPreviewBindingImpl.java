/*
 * Concrete subclass whose constructor passes the root view up to DialogGifPreviewBinding for the
 * two lookups.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogGifPreviewBindingImpl extends DialogGifPreviewBinding {
    public DialogGifPreviewBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
