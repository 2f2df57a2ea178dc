/*
 * Treats the root itself as the image: root must be an ImageView, or the cast in the constructor
 * throws ClassCastException.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public class ItemGuessImageBinding extends ViewDataBinding {
    public final ImageView ivImage;

    protected ItemGuessImageBinding(View root) {
        super(root);
        ivImage = (ImageView) root;
    }
}
