/*
 * Wraps a sticker image root directly as a ViewDataBinding with no view fields; the
 * DataBindingComponent argument is never read.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemStickerImageBindingImpl extends ViewDataBinding {
    public ItemStickerImageBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
