/*
 * Concrete subclass whose constructor passes the root view up to ActivityStickerPalsFilterBinding,
 * which finds every view.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityStickerPalsFilterBindingImpl extends ActivityStickerPalsFilterBinding {
    public ActivityStickerPalsFilterBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
