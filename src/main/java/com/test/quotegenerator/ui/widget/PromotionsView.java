/*
 * Builds the promotion rows as a side effect of construction. For each app from
 * AppConfiguration.getAppPromos it inflates a row straight into the container, loads the icon with
 * Glide and sets the title. A tap sends a PromotionClicked event with the package name, then opens
 * the app's store URL with ACTION_VIEW. The object itself keeps no state.
 */
package com.test.quotegenerator.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemSideMenuPromotionBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.model.Promotions;

/**
 * Adds a row to the container for each promoted app; a tap opens its store page.
 */
public class PromotionsView {

    public PromotionsView(ViewGroup container) {
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Promotions.App app : AppConfiguration.getAppPromos(context)) {
            // attachToRoot true adds each row to the container at once, in list order.
            ItemSideMenuPromotionBinding row = DataBindingUtil.inflate(inflater, R.layout.item_side_menu_promotion, container, true);
            Glide.with(row.promotionIcon).load(app.getIconUrl()).into(row.promotionIcon);
            row.promotionTitle.setText(app.getTitle());
            row.container.setOnClickListener(v -> {
                // The event is sent before the intent is started, so it is recorded even if
                // starting the activity then fails.
                AnalyticsHelper.sendEvent("PromotionClicked", app.getPackageName());
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getStoreUrl())));
            });
        }
    }
}
