/*
 * Keeps the avatar and message text of a bot sequence row, each found by id once at construction,
 * so an adapter can set both on every bind.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemBotSequenceMessageBinding extends ViewDataBinding {
    public final ImageView ivAvatar;
    public final TextView tvMessage;

    protected ItemBotSequenceMessageBinding(View root) {
        super(root);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvMessage = root.findViewById(R.id.tv_message);
    }
}
