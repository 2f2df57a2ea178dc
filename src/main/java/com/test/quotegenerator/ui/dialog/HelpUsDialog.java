/*
 * Shows a support dialog that offers sharing, rating the app and promoted apps. The dialog binds
 * itself as the layout's view model, and three ObservableBooleans decide which sections are
 * visible. onCreateView sets the promotions and rate-prompt flags from configuration. Star clicks
 * go through onStarSelected, which records the rating, logs it and hides the extra rating section.
 * Depending on the score it may also turn off the rate prompt, show a thank-you toast or open
 * ThankYouRateUsDialog.
 */
package com.test.quotegenerator.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.DialogHelpUsBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.widget.PromotionsView;
import com.test.quotegenerator.utils.AppRater;
import com.test.quotegenerator.utils.Utils;

public class HelpUsDialog extends BaseDialog {
    public final ObservableBoolean isAppRateEnabled = new ObservableBoolean(false);
    public final ObservableBoolean isAppsPromoteEnabled = new ObservableBoolean(false);
    /**
     * Evaluated when show constructs the dialog: the extra rating section is visible only while
     * the stored rating is still 0, meaning no star has been recorded yet.
     */
    public final ObservableBoolean isAppRatingAdditionalEnabled = new ObservableBoolean(PrefManager.instance().getAppRating() == 0);


    public static void show(AppCompatActivity activity){
        AnalyticsHelper.sendEvent("HelpUsOpen");
        HelpUsDialog helpUsDialog = new HelpUsDialog();
        helpUsDialog.show(activity.getSupportFragmentManager(), HelpUsDialog.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_help_us, null);
        DialogHelpUsBinding dialogBinding = DataBindingUtil.bind(dialogView);
        dialogBinding.setViewModel(this);

        // Promotions are shown only when the configured list is non-null and has at least one
        // entry.
        isAppsPromoteEnabled.set(AppConfiguration.getAppPromos(getContext()) != null && AppConfiguration.getAppPromos(getContext()).size() > 0);
        isAppRateEnabled.set(AppRater.isShowAppRateDialog(getActivity()));

        new PromotionsView(dialogBinding.promotionContainer);
        return dialogView;
    }

    public void menuShareFacebook(View view) {
        Utils.shareOnFacebook(getActivity());
    }

    public void menuRate(View view) {
        Utils.rateManually(getActivity());
    }

    /**
     * The star checks are independent ifs, and a view matches at most one id. If it matches none,
     * rate stays 0, so "0Stars" is logged and 0 is stored, which makes the extra rating section
     * visible again the next time the dialog opens.
     */
    public void onStarSelected(View view){
        int rate = 0;
        if (view.getId() == R.id.star1) {
            rate = 1;
            // A one-star rating also permanently turns off the app-rate prompt and hides the rate
            // section now.
            AppRater.disableAppRateDialog(getActivity());
            isAppRateEnabled.set(false);
        }
        if (view.getId() == R.id.star2) {
            rate = 2;
        }
        if (view.getId() == R.id.star3) {
            rate = 3;
        }
        if (view.getId() == R.id.star4) {
            rate = 4;
        }
        if (view.getId() == R.id.star5) {
            rate = 5;
        }
        AnalyticsHelper.sendEvent("AppRating", rate + "Stars");
        isAppRatingAdditionalEnabled.set(false);
        PrefManager.instance().setAppRating(rate);
        // The response depends on the score. For example, 3 or 4 gives a short thank-you toast, 5
        // opens ThankYouRateUsDialog, and 1 or 2 gets no extra response beyond saving the rating.
        if(rate > 2 && rate < 5) {
            Toast.makeText(getActivity(), R.string.thank_you, Toast.LENGTH_SHORT).show();
        }
        if(rate == 5) {
            ThankYouRateUsDialog.show(getFragmentManager());
        }
    }

    public void close(View view){
        dismiss();
    }
}
