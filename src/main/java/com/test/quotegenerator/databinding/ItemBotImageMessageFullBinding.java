/*
 * Keeps the single image view of a full-width bot image row, found by id once when the binding is
 * built.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemBotImageMessageFullBinding extends ViewDataBinding {
    public final ImageView ivImage;

    protected ItemBotImageMessageFullBinding(View root) {
        super(root);
        ivImage = root.findViewById(R.id.iv_image);
    }
}
