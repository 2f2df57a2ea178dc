/*
 * Keeps the message TextView of a user message row, found once by id under root; it is null if the
 * id is missing.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemBotUserMessageBinding extends ViewDataBinding {
    public final TextView tvMessage;

    protected ItemBotUserMessageBinding(View root) {
        super(root);
        tvMessage = root.findViewById(R.id.tv_message);
    }
}
