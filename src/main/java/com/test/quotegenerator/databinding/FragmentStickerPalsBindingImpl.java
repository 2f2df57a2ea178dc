/*
 * A concrete binding that ignores the component argument and passes only the root view to the
 * parent.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentStickerPalsBindingImpl extends FragmentStickerPalsBinding {
    public FragmentStickerPalsBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
