/*
 * Holds a GIF preview dialog's image and close button, both found by id in the root view. The
 * dialog loads the image and handles close itself.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class DialogGifPreviewBinding extends ViewDataBinding {
    public final ImageView ivGifImage;
    public final ImageView btnClose;

    protected DialogGifPreviewBinding(View root) {
        super(root);
        ivGifImage = root.findViewById(R.id.iv_gif_image);
        btnClose = root.findViewById(R.id.btn_close);
    }
}
