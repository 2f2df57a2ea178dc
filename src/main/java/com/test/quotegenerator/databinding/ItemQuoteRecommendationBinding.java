/*
 * Keeps the text view of a quote recommendation item, found once by id under root; it is null if
 * the id is absent.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemQuoteRecommendationBinding extends ViewDataBinding {
    public final TextView tvText;

    protected ItemQuoteRecommendationBinding(View root) {
        super(root);
        tvText = root.findViewById(R.id.tv_text);
    }
}
