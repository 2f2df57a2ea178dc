/*
 * Keeps the image and text views of a daily suggestion item, found once by id under root when
 * built; either is null if its id is absent.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemDailySuggestionBinding extends ViewDataBinding {
    public final ImageView ivImage;
    public final TextView tvText;

    protected ItemDailySuggestionBinding(View root) {
        super(root);
        ivImage = root.findViewById(R.id.iv_image);
        tvText = root.findViewById(R.id.tv_text);
    }
}
