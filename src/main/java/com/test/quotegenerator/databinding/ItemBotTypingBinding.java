/*
 * Keeps the avatar ImageView, found by id under root at construction; the field is null if the
 * layout lacks that id.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemBotTypingBinding extends ViewDataBinding {
    public final ImageView ivAvatar;

    protected ItemBotTypingBinding(View root) {
        super(root);
        ivAvatar = root.findViewById(R.id.iv_avatar);
    }
}
