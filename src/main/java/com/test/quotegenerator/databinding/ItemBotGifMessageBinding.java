/*
 * Keeps the avatar and image views of a bot message row, each found by id once at construction so
 * an adapter can fill them on every bind.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemBotGifMessageBinding extends ViewDataBinding {
    public final ImageView ivAvatar;
    public final ImageView ivImage;

    protected ItemBotGifMessageBinding(View root) {
        super(root);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivImage = root.findViewById(R.id.iv_image);
    }
}
