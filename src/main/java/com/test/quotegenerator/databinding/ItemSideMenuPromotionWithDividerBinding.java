/*
 * Keeps the title and container views of a promotion item with a divider; unlike
 * ItemSideMenuPromotionBinding it has no icon field, and absent ids give null.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemSideMenuPromotionWithDividerBinding extends ViewDataBinding {
    public final TextView promotionTitle;
    public final View container;

    protected ItemSideMenuPromotionWithDividerBinding(View root) {
        super(root);
        promotionTitle = root.findViewById(R.id.promotion_title);
        container = root.findViewById(R.id.container);
    }
}
