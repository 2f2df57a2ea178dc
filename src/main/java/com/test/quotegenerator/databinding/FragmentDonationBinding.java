/*
 * Binds the rating and donation screen: five star images, a rating image and a promotion container
 * are public, while the rating section, thanks text and invite button are private. setViewModel
 * stores the fragment, wires the invite and star clicks to its methods, registers two flags and
 * applies them at once. executeBindings then turns each flag into the visibility of one view.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;
import com.test.quotegenerator.ui.fragments.tabs.DonationFragment;

public class FragmentDonationBinding extends ViewDataBinding {
    public final ImageView ivRating;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final LinearLayout promotionContainer;
    private final View ratingSection;
    private final View tvThanks;
    private final View btnInvite;
    private DonationFragment viewModel;

    protected FragmentDonationBinding(View root) {
        super(root);
        ivRating = root.findViewById(R.id.iv_rating);
        star1 = root.findViewById(R.id.star1);
        star2 = root.findViewById(R.id.star2);
        star3 = root.findViewById(R.id.star3);
        star4 = root.findViewById(R.id.star4);
        star5 = root.findViewById(R.id.star5);
        promotionContainer = root.findViewById(R.id.promotion_container);
        ratingSection = root.findViewById(R.id.rating_section);
        tvThanks = root.findViewById(R.id.tv_thanks);
        btnInvite = root.findViewById(R.id.btn_invite);
    }

    public void setViewModel(DonationFragment viewModel) {
        this.viewModel = viewModel;
        // The invite click goes to the fragment through a method reference, so the fragment
        // receives the clicked view.
        btnInvite.setOnClickListener(viewModel::onInviteFacebook);
        // The five stars are looked up again from getRoot() by id rather than through the star
        // fields. All of them share one handler, so onStarSelected must tell them apart by the
        // view it receives.
        for (int id : new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4,
                R.id.star5}) {
            getRoot().findViewById(id).setOnClickListener(viewModel::onStarSelected);
        }
        observe(viewModel.isAppRatingAdditionalEnabled, viewModel.isUserAlreadyRated);
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        // The two flags are independent: with both true the rating section and the thanks text
        // show together, and with both false both are GONE.
        ratingSection.setVisibility(viewModel.isAppRatingAdditionalEnabled.get() ? View.VISIBLE : View.GONE);
        tvThanks.setVisibility(viewModel.isUserAlreadyRated.get() ? View.VISIBLE : View.GONE);
    }
}
