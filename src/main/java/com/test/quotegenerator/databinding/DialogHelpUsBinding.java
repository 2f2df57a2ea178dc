/*
 * Backs a help dialog with rate, share and close buttons, five star views, a rating section and a
 * promotion container. setViewModel stores the HelpUsDialog, sends each button's clicks and every
 * star's clicks to its handlers, observes three flags and runs executePendingBindings.
 * executeBindings turns those flags into the visibility of the rate button, the promotion
 * container and the rating section.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.dialog.HelpUsDialog;

public class DialogHelpUsBinding extends ViewDataBinding {
    public final LinearLayout promotionContainer;
    private final View ratingSection;
    private final View btnRate;
    private final View btnShareFacebook;
    private final View btnClose;
    private HelpUsDialog viewModel;

    protected DialogHelpUsBinding(View root) {
        super(root);
        promotionContainer = root.findViewById(R.id.promotion_container);
        ratingSection = root.findViewById(R.id.rating_section);
        btnRate = root.findViewById(R.id.btn_rate);
        btnShareFacebook = root.findViewById(R.id.btn_share_facebook);
        btnClose = root.findViewById(R.id.btn_close);
    }

    public void setViewModel(HelpUsDialog viewModel) {
        this.viewModel = viewModel;
        btnRate.setOnClickListener(viewModel::menuRate);
        btnShareFacebook.setOnClickListener(viewModel::menuShareFacebook);
        btnClose.setOnClickListener(viewModel::close);
        // All five stars share one handler, onStarSelected, which receives the clicked View. Each
        // star is looked up when this runs rather than in the constructor, and a missing id would
        // throw a NullPointerException here.
        for (int id : new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4,
                R.id.star5}) {
            getRoot().findViewById(id).setOnClickListener(viewModel::onStarSelected);
        }
        // Observing comes after the listeners and before executing bindings. The viewModel field
        // is already set, because executeBindings reads it.
        observe(viewModel.isAppRateEnabled, viewModel.isAppsPromoteEnabled, viewModel.isAppRatingAdditionalEnabled);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // The three flags are independent. For example, isAppRateEnabled false with
        // isAppsPromoteEnabled true hides the rate button with GONE but shows the promotion
        // container.
        btnRate.setVisibility(viewModel.isAppRateEnabled.get() ? View.VISIBLE : View.GONE);
        promotionContainer.setVisibility(viewModel.isAppsPromoteEnabled.get() ? View.VISIBLE : View.GONE);
        ratingSection.setVisibility(viewModel.isAppRatingAdditionalEnabled.get() ? View.VISIBLE : View.GONE);
    }
}
