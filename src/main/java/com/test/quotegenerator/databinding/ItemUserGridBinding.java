/*
 * Keeps the picture and name views of a user grid item, each found once by id under root at
 * construction; an absent id leaves its field null.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemUserGridBinding extends ViewDataBinding {
    public final ImageView ivPicture;
    public final TextView tvName;

    protected ItemUserGridBinding(View root) {
        super(root);
        ivPicture = root.findViewById(R.id.iv_picture);
        tvName = root.findViewById(R.id.tv_name);
    }
}
