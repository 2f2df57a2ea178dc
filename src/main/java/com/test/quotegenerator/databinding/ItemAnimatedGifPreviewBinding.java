/*
 * Keeps the single image view of a preview item, found by id once so an adapter can reuse it.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemAnimatedGifPreviewBinding extends ViewDataBinding {
    public final ImageView ivGif;

    protected ItemAnimatedGifPreviewBinding(View root) {
        super(root);
        ivGif = root.findViewById(R.id.iv_gif);
    }
}
