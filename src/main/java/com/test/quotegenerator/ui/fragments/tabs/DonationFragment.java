/*
 * Shows a five-star rating tab whose state is the app rating stored in PrefManager, read when the
 * fragment is built and again on each view creation. onCreateView binds the layout with the
 * fragment itself as view model, picks the kitten picture from the stored rating and paints the
 * stars. onStarSelected takes the tapped star view, stores the new rating, updates the picture and
 * both observable flags, then repaints through updateStarStatus, which needs binding to exist.
 * Refresh is switched off and refresh only reports completion at once.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.FragmentDonationBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.dialog.ThankYouRateUsDialog;
import com.test.quotegenerator.ui.widget.PromotionsView;
import com.test.quotegenerator.utils.AppRater;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.listeners.RefreshListener;

/**
 * AppRate tab fragment.
 */
public class DonationFragment extends RefreshableFragment {

    /**
     * True while the stored rating is below 4, which includes 0 when nothing was rated yet; read
     * once at construction and cleared by onStarSelected when 4 or 5 is chosen.
     */
    public final ObservableBoolean isAppRatingAdditionalEnabled = new ObservableBoolean(
            PrefManager.instance().getAppRating() < 4);
    /**
     * True once any rating above 0 is stored; every star tap sets it true.
     */
    public final ObservableBoolean isUserAlreadyRated = new ObservableBoolean(PrefManager.instance().getAppRating() > 0);
    private FragmentDonationBinding binding;

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void refresh(RefreshListener refreshListener) {
        refreshListener.onRefreshed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donation, container, false);
        // binding is assigned only here, and onStarSelected and updateStarStatus use it, so both
        // need the view to have been created first.
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(this);

        // Picture follows the stored rating: 3 or 4 gives the middle kitten, 5 the good one. With
        // 5 both checks pass and the second overrides the first. At 0 to 2 the layout's own image
        // stays.
        if (PrefManager.instance().getAppRating() > 2) {
            binding.ivRating.setImageResource(R.drawable.image_kitten_middle);
        }
        if (PrefManager.instance().getAppRating() > 4) {
            binding.ivRating.setImageResource(R.drawable.image_kitten_good);
        }
        // The PromotionsView is built on the container and its reference is not kept here.
        new PromotionsView(binding.promotionContainer);
        updateStarStatus();
        return view;
    }

    public void onStarSelected(View view) {
        AnalyticsHelper.sendOneTimeEvent("FirstTabHelpUsInteraction", false);

        // Stays 0 if the view id matches none of the five stars, and that 0 is then stored and
        // sent as "0Stars".
        int rating = 0;
        int id = view.getId();
        if (id == R.id.star1) {
            rating = 1;
            // Only the one-star choice disables the app rate dialog.
            AppRater.disableAppRateDialog(getActivity());
            binding.ivRating.setImageResource(R.drawable.image_kitten_bad);
        }
        if (id == R.id.star2) {
            rating = 2;
            binding.ivRating.setImageResource(R.drawable.image_kitten_bad);
        }
        if (id == R.id.star3) {
            rating = 3;
            binding.ivRating.setImageResource(R.drawable.image_kitten_middle);
        }
        if (id == R.id.star4) {
            rating = 4;
            binding.ivRating.setImageResource(R.drawable.image_kitten_middle);
        }
        if (id == R.id.star5) {
            rating = 5;
            binding.ivRating.setImageResource(R.drawable.image_kitten_good);
        }
        // Event label is the number followed by "Stars", for example "4Stars".
        AnalyticsHelper.sendEvent("AppRating", rating + "Stars");
        PrefManager.instance().setAppRating(rating);
        // Feedback by rating: 4 or 5 clear the additional-rating flag, 3 or 4 show a short
        // thank-you toast, 5 opens ThankYouRateUsDialog instead, and 1 or 2 get no message.
        if (rating > 3) {
            isAppRatingAdditionalEnabled.set(false);
        }
        if (rating > 2 && rating < 5) {
            Toast.makeText(getActivity(), R.string.thank_you, Toast.LENGTH_SHORT).show();
        }
        if (rating == 5) {
            ThankYouRateUsDialog.show(getFragmentManager());
        }
        isUserAlreadyRated.set(true);
        // Stars are repainted from the value just written to PrefManager rather than from the
        // local rating.
        updateStarStatus();
    }

    /**
     * Repaints the five stars from the stored rating. All five are reset to grey first, so a lower
     * new rating clears stars that were orange before.
     */
    private void updateStarStatus() {
        int rating = PrefManager.instance().getAppRating();
        binding.star1.setImageResource(R.drawable.ic_star_grey);
        binding.star2.setImageResource(R.drawable.ic_star_grey);
        binding.star3.setImageResource(R.drawable.ic_star_grey);
        binding.star4.setImageResource(R.drawable.ic_star_grey);
        binding.star5.setImageResource(R.drawable.ic_star_grey);
        // Each check lights one more star, so rating n lights the first n: 3 turns star1 to star3
        // orange and leaves 4 and 5 grey.
        if (rating > 0) {
            binding.star1.setImageResource(R.drawable.ic_star_orange);
        }
        if (rating > 1) {
            binding.star2.setImageResource(R.drawable.ic_star_orange);
        }
        if (rating > 2) {
            binding.star3.setImageResource(R.drawable.ic_star_orange);
        }
        if (rating > 3) {
            binding.star4.setImageResource(R.drawable.ic_star_orange);
        }
        if (rating > 4) {
            binding.star5.setImageResource(R.drawable.ic_star_orange);
        }

    }

    /**
     * Sends the same one-time event as a star tap before starting the invite.
     */
    public void onInviteFacebook(View view) {
        AnalyticsHelper.sendOneTimeEvent("FirstTabHelpUsInteraction", false);
        Utils.inviteUsers(getActivity());
    }
}
