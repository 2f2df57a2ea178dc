/*
 * Keeps the icon, title and container views of a side menu promotion item, each found once by id
 * under root at construction; the container is a plain View and any absent id leaves its field
 * null.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ItemSideMenuPromotionBinding extends ViewDataBinding {
    public final ImageView promotionIcon;
    public final TextView promotionTitle;
    public final View container;

    protected ItemSideMenuPromotionBinding(View root) {
        super(root);
        promotionIcon = root.findViewById(R.id.promotion_icon);
        promotionTitle = root.findViewById(R.id.promotion_title);
        container = root.findViewById(R.id.container);
    }
}
