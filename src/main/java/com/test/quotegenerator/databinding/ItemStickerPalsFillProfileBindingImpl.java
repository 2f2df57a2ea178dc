/*
 * Concrete ItemStickerPalsFillProfileBinding; ignores the DataBindingComponent and passes root on
 * for the button lookup.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemStickerPalsFillProfileBindingImpl extends ItemStickerPalsFillProfileBinding {
    public ItemStickerPalsFillProfileBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
