/*
 * Keeps the title and value TextViews of a profile setting row, each found once by id under root;
 * an absent id leaves its field null.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemProfileSettingBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvValue;

    protected ItemProfileSettingBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvValue = root.findViewById(R.id.tv_value);
    }
}
