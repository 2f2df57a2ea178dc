/*
 * Keeps a recipient row's title TextView and its enable toggle, typed as CompoundButton so any
 * checkable button fits, both found by id under root at construction.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemRecipientBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final CompoundButton swEnabled;

    protected ItemRecipientBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        swEnabled = root.findViewById(R.id.sw_enabled);
    }
}
