/*
 * Keeps the image and label views of a command card, each found once by id under root at
 * construction; an absent id leaves that field null.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemCommandCardImageTextViewBinding extends ViewDataBinding {
    public final ImageView ivImage;
    public final TextView tvLabel;

    protected ItemCommandCardImageTextViewBinding(View root) {
        super(root);
        ivImage = root.findViewById(R.id.iv_image);
        tvLabel = root.findViewById(R.id.tv_label);
    }
}
