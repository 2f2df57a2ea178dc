/*
 * Shows a full-screen interstitial at cold launch or on app resume, then finishes. onCreate
 * chooses an ad placement from remote configuration: launch versus resume, first resume, and
 * whether ten ads have been shown. It also picks intro visuals by a per-session counter, and for
 * free users it may show a purchase offer in place of the ad. showAdvert schedules the ad attempt
 * and a timeout on a shared Handler, and every exit goes through closeAdvertScreen.
 */
package com.test.quotegenerator.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityAdvertScreenBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.AdvertPlacements;
import com.test.quotegenerator.io.model.RemoteConfig;
import com.test.quotegenerator.ui.dialog.PurchaseFullVersionDialog;
import com.test.quotegenerator.utils.AdvertsHelper;
import com.test.quotegenerator.utils.Logger;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.listeners.SimpleObserver;

import java.util.List;

public class AdvertScreenActivity extends BaseActivity {

    /**
     * Intent extra key. True when the screen follows the app returning to the foreground, false
     * for a cold launch.
     */
    private static final String APP_RESUME = "app_resume";
    /**
     * Counter of interstitials actually displayed. Ten or more switches to the after-10 placement
     * when one is configured.
     */
    private static final String AD_SHOWED = "AdShowed";

    AdvertPlacements.Placement placement;
    /**
     * Holds every delayed post from showAdvert so that closeAdvertScreen and onDestroy can cancel
     * them together.
     */
    Handler handler = new Handler();
    /**
     * Set when a remote intro screen is used. An ad error then waits 3 s before closing, so the
     * custom visuals stay on screen.
     */
    boolean isCustomScreen = false;

    public static void start(Context context, boolean isAppResume) {
        Intent intent = new Intent(context, AdvertScreenActivity.class);
        intent.putExtra(APP_RESUME, isAppResume);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAdvertScreenBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_advert_screen);
        // Defaults to false, so an intent without the extra is treated as a cold launch.
        boolean isAppResume = getIntent().getBooleanExtra(APP_RESUME, false);

        // The welcome message is hidden on cold launch and on the first resume, and is shown only
        // on later resumes.
        if (!isAppResume) {
            placement = AppConfiguration.getAdvertPlacements().getFirstLaunch();
            binding.tvWelcomeMessage.setVisibility(View.GONE);
        } else if (PrefManager.instance().isFirstTimeAction("WelcomeActivity")) {
            placement = AppConfiguration.getAdvertPlacements().getFirstActivityResume();
            binding.tvWelcomeMessage.setVisibility(View.GONE);
        } else {
            placement = AppConfiguration.getAdvertPlacements().getOtherActivityResume();
        }

        int counter = PrefManager.instance().getCounter(AD_SHOWED);
        // Replaces the earlier choice only when the after-10 placement exists; a null keeps the
        // launch or resume placement.
        if (counter >= 10 && AppConfiguration.getAdvertPlacements().getAfter10Displays() != null) {
            placement = AppConfiguration.getAdvertPlacements().getAfter10Displays();
        }


        // The returned count is used 1-based: a value of 1 selects screens.get(0), 2 selects
        // screens.get(1). With three screens, counts 1 to 3 use custom screens and from 4 on the
        // generic gif branch runs.
        int sessionCounter = PrefManager.instance().increaseCounter("AdFreeResume");
        List<RemoteConfig.FirstIntroScreen> screens = PrefManager.instance().getFirstScreens();
        if (screens != null && screens.size() > sessionCounter - 1) {
            isCustomScreen = true;
            RemoteConfig.FirstIntroScreen screen = screens.get(sessionCounter - 1);
            Glide.with(this)
                    .load(screen.getBackground())
                    .into(binding.ivWelcome);
            Glide.with(this)
                    .load(screen.getGifIntro())
                    .into(binding.gifLoading);

            // Pre-caches the next session's background and gif only when a next entry exists; the
            // results are just logged.
            if (screens.size() > sessionCounter) {
                Utils.requestCacheImage(this, screens.get(sessionCounter).getBackground()).subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        Logger.e("Load file result : " + result);
                    }
                });
                Utils.requestCacheImage(this, screens.get(sessionCounter).getGifIntro()).subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        Logger.e("Load file result : " + result);
                    }
                });
            }
        } else {
            // Cycles through up to three welcome gifs: count 4 gives index 1, 5 gives 2, 6 gives
            // 0. A list shorter than the index leaves the gif view empty.
            int session = sessionCounter % 3;
            List<String> welcomeGifUrls = AppConfiguration.getWelcomeGifs();
            if (welcomeGifUrls != null && welcomeGifUrls.size() > session) {
                Glide.with(this)
                        .load(welcomeGifUrls.get(session))
                        .into(binding.gifLoading);
            }
        }

        AdvertPlacements.Placement insteadOfPayingPlacement = AppConfiguration.getAdvertPlacements().getInsteadOfPaying();
        // Free users get the purchase offer instead of the ad when the count equals the offset or
        // is a multiple of the frequency; frequency > 0 guards the modulo. Example: offset 2,
        // frequency 5 shows the offer at counts 2, 5, 10, 15.
        if (PrefManager.instance().isFreeVersion() && insteadOfPayingPlacement != null && insteadOfPayingPlacement.getFrequency() > 0 &&
                (sessionCounter == insteadOfPayingPlacement.getOffset()
                        || sessionCounter % insteadOfPayingPlacement.getFrequency() == 0)) {
            placement = insteadOfPayingPlacement;
            // Preloaded so the interstitial is ready if the user declines the offer.
            AdvertsHelper.preloadAdverts(this, placement);
            RemoteConfig.PaymentDialog paymentDialog = AppConfiguration.getPaymentDialogInfo();
            // Local defaults, used when no remote payment dialog is configured.
            String text = getString(R.string.ad_free_title);
            String yes = getString(R.string.label_purchase);
            String no = getString(R.string.no_thanks);
            String imageUrl = null;

            if (paymentDialog != null) {
                text = paymentDialog.getMessage();
                yes = paymentDialog.getButtonYes();
                no = paymentDialog.getButtonNo();
                imageUrl = paymentDialog.getIconUrl();
            }

            PurchaseFullVersionDialog.show(this, text, yes, no, imageUrl, new PurchaseFullVersionDialog.DialogListener() {
                @Override
                public void onPurchasePressed() {
                    closeAdvertScreen();
                }

                @Override
                public void onCancel() {
                    // Reads the free-version flag again when the dialog closes rather than reusing
                    // the earlier check.
                    if (PrefManager.instance().isFreeVersion()) {
                        showAdvert();
                    }
                }
            });
        } else {
            showAdvert();
        }
    }

    /**
     * Tries the interstitial after 1 s. The 8 s timer on `handler` cancels and closes regardless
     * of the ad outcome. Both posts are on `handler`, so a screen that is closed or destroyed
     * first runs neither.
     */
    private void showAdvert() {
        handler.postDelayed(() -> {
            AdvertsHelper.showInterstitialAdvert(
                    AdvertScreenActivity.this, placement,
                    new AdvertsHelper.SimpleAdListener() {
                        @Override
                        public void onAdShowed() {
                            AnalyticsHelper.sendEvent("UserOpenAppSeeAdvert");
                            // The counter is increased only on a real display, so errors and
                            // timeouts do not count toward the ten.
                            closeAdvertScreen();
                            PrefManager.instance().increaseCounter(AD_SHOWED);
                        }

                        @Override
                        public void onAdError() {
                            AdvertsHelper.cancelAdvert(AdvertScreenActivity.this, placement);

                            // After a failed ad, custom intro screens linger 3 s, while generic
                            // ones close at once.
                            if (isCustomScreen) {
                                handler.postDelayed(() -> closeAdvertScreen(), 3000);
                            } else {
                                closeAdvertScreen();
                            }
                        }
                    }
            );
        }, 1000);

        handler.postDelayed(() -> {
            AdvertsHelper.cancelAdvert(AdvertScreenActivity.this, placement);
            closeAdvertScreen();
        }, 8000);
    }

    /**
     * Shared exit path. Clearing `handler` stops the pending ad attempt and the 3 s and 8 s closes
     * from running after finish.
     */
    final void closeAdvertScreen() {
        // Runs on every exit: purchase, ad shown, ad error and the 8 s timeout.
        AppConfiguration.setAdEnabled(false);
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also clears callbacks when the activity is destroyed without going through
        // closeAdvertScreen.
        handler.removeCallbacksAndMessages(null);
    }
}
