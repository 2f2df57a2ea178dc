/*
 * Finds four views of a grid intention item by id under root at construction; the container and
 * the new marker are typed as plain View, and any absent id leaves its field null.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemIntentionGridBinding extends ViewDataBinding {
    public final View container;
    public final ImageView ivImage;
    public final TextView tvTitle;
    public final View tvNew;

    protected ItemIntentionGridBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        ivImage = root.findViewById(R.id.iv_image);
        tvTitle = root.findViewById(R.id.tv_title);
        tvNew = root.findViewById(R.id.tv_new);
    }
}
