/*
 * Finds one text view and two image views in the root by id at construction and keeps them in
 * public final fields, with no data binding.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ActivityAdvertScreenBinding extends ViewDataBinding {
    public final TextView tvWelcomeMessage;
    public final ImageView ivWelcome;
    public final ImageView gifLoading;

    /**
     * A lookup gives null when root lacks that id, so a renamed layout id surfaces as a null
     * field.
     */
    protected ActivityAdvertScreenBinding(View root) {
        super(root);
        tvWelcomeMessage = root.findViewById(R.id.tv_welcome_message);
        ivWelcome = root.findViewById(R.id.iv_welcome);
        gifLoading = root.findViewById(R.id.gif_loading);
    }
}
