/*
 * Keeps the avatar, image, message text and send control of a bot card row, each found by id once.
 * The send control is typed as a TextView, so only TextView methods are available on it without a
 * cast.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemBotCardMessageBinding extends ViewDataBinding {
    public final ImageView ivAvatar;
    public final ImageView ivImage;
    public final TextView tvMessage;
    public final TextView btnSend;

    protected ItemBotCardMessageBinding(View root) {
        super(root);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivImage = root.findViewById(R.id.iv_image);
        tvMessage = root.findViewById(R.id.tv_message);
        btnSend = root.findViewById(R.id.btn_send);
    }
}
