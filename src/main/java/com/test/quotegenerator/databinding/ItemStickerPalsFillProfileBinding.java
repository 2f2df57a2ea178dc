/*
 * Keeps the fill profile button, typed as a plain View and found once by id under root; it is null
 * if the id is absent.
 */
package com.test.quotegenerator.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemStickerPalsFillProfileBinding extends ViewDataBinding {
    public final View btnFillProfile;

    protected ItemStickerPalsFillProfileBinding(View root) {
        super(root);
        btnFillProfile = root.findViewById(R.id.btn_fill_profile);
    }
}
