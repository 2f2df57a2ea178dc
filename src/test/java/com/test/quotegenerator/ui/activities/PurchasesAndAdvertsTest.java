/*
 * Tests purchases, rewarded unlocks and adverts. Store ownership is faked with OwnedPurchases and
 * rewards with Rewards, and both are reset around each test. The tests drive the purchase dialog,
 * the unlock chooser and AdvertScreenActivity, then check PrefManager state, AppConfiguration
 * flags and which advert placement a screen picked. Placement JSON is parsed with Gson to exercise
 * the fallback chain and preloading in AdvertsHelper.
 */
package com.test.quotegenerator.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.OwnedPurchases;
import com.google.android.gms.ads.reward.Rewards;
import com.google.gson.Gson;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.AdvertPlacements;
import com.test.quotegenerator.io.model.AdvertPlacements.Placement;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.io.model.RemoteConfig;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersUnlockChooseActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersUnlockThemeActivity;
import com.test.quotegenerator.ui.adapters.StickersMainPagerAdapter;
import com.test.quotegenerator.utils.AdvertsHelper;
import com.test.quotegenerator.utils.StickersUnlockHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PurchasesAndAdvertsTest extends AppTest {

    @Before
    public void appStarted() {
        // Each test starts with the configuration loaded and adverts enabled.
        configLoaded();
        AppConfiguration.setAdEnabled(true);
    }

    /**
     * Runs both before and after each test so ownership and reward state never carry over.
     */
    @Before
    @After
    public void noPurchaseNorReward() {
        OwnedPurchases.set();
        Rewards.grant(false);
    }

    /**
     * Opens the purchase dialog from the ad-free menu item; the idle pass lets the fragment attach
     * before it is looked up by tag.
     */
    private static View purchaseDialog(StickersMainActivity main) {
        main.findViewById(R.id.menu_ad_free_version).performClick();
        idle();
        return dialog(main, "PurchaseFullVersionDialog").getView();
    }

    /**
     * The app_resume flag tells the advert screen whether it was opened on a resume or at launch.
     */
    private static AdvertScreenActivity screen(boolean resume) {
        return start(AdvertScreenActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdvertScreenActivity.class)
                .putExtra("app_resume", resume));
    }

    /**
     * Gson accepts the single-quoted JSON used in these tests.
     */
    private static Placement placement(String json) {
        return new Gson().fromJson(json, Placement.class);
    }

    @Test
    public void adFreeDialogDonationAndRestoreBuyOnlyWhatTheStoreReports() {
        ActivityController<StickersMainActivity> controller = Robolectric.buildActivity(StickersMainActivity.class).setup();
        StickersMainActivity main = controller.get();
        idle();
        View donation = main.findViewById(R.id.btn_add_free);
        donation.performClick();
        View dialog = purchaseDialog(main);
        assertEquals("Enjoy every sticker without adverts.", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_purchase).performClick();
        // With nothing owned, Purchase asks for the payment fragment and a restart of the main
        // screen.
        assertTrue(AppConfiguration.isShouldShowPaymentFragment() && AppConfiguration.isRestartMainActivity());
        AppConfiguration.setShouldShowPaymentFragment(false);
        // With the flag cleared and still nothing owned, a second Purchase leaves the app free and
        // the donation button visible.
        purchaseDialog(main).findViewById(R.id.btn_purchase).performClick();
        idle();
        assertTrue(PrefManager.instance().isFreeVersion() && donation.getVisibility() == View.VISIBLE);

        // Owning the unlimited-categories product is picked up on resume: the app stays free but
        // gets 1000 free unlocks.
        OwnedPurchases.set("one_dollar_unlimited_categories");
        controller.pause().resume();
        assertTrue(PrefManager.instance().isFreeVersion() && PrefManager.instance().getFreeUnlockCount() == 1000);
        // Owning the donation product makes the donation button unlock the full version and hide
        // itself.
        OwnedPurchases.set("two_dollar_donation");
        donation.performClick();
        idle();
        assertFalse(PrefManager.instance().isFreeVersion());
        assertEquals(View.GONE, donation.getVisibility());
    }

    @Test
    public void paymentOfferRestartsTheMainScreenAfreshOnTheSurveyTab() {
        ActivityController<StickersMainActivity> controller = Robolectric.buildActivity(StickersMainActivity.class).setup();
        // Purchase followed by a resume finishes the main screen, and a fresh one opens on the
        // survey bot tab.
        purchaseDialog(controller.get()).findViewById(R.id.btn_purchase).performClick();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        StickersMainActivity main = open(StickersMainActivity.class);
        ViewPager pager = main.findViewById(R.id.vp_items);
        assertEquals(((StickersMainPagerAdapter) pager.getAdapter()).getSurveyBotIndex(), pager.getCurrentItem());
        RecyclerView pictures = tab(main, "I think of you").getView().findViewById(R.id.recycler_menu_items);
        // The intention tab's picture list counts as loaded once its adapter is set.
        waitUntil(() -> pictures.getAdapter() != null);
    }

    @Test
    public void unlocksBonusStickers() {
        ActivityController<StickersUnlockThemeActivity> unlockScreen = Robolectric.buildActivity(StickersUnlockThemeActivity.class).setup();
        RecyclerView list = unlockScreen.get().findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getChildCount() > 0);
        int count = list.getAdapter().getItemCount();
        list.getChildAt(0).performClick();
        // The holder records the clicked item, and the chooser is started from the intent that
        // click queued.
        String id = StickersUnlockHolder.getInstance().getSelectedItem().getId();
        StickersUnlockChooseActivity chooser = start(StickersUnlockChooseActivity.class, next());
        // Free unlock is hidden while no product is owned.
        assertEquals(View.GONE, chooser.findViewById(R.id.btn_free_unlock).getVisibility());
        // Without a granted reward and with nothing owned, neither Video nor Purchase closes the
        // chooser or unlocks the item.
        chooser.findViewById(R.id.btn_video).performClick();
        chooser.findViewById(R.id.btn_purchase).performClick();
        idle();
        assertFalse(chooser.isFinishing() || PrefManager.instance().isIntentionUnlocked(id));
        // Once the reward is granted, Video unlocks the item and closes the chooser.
        Rewards.grant(true);
        chooser.findViewById(R.id.btn_video).performClick();
        waitUntil(chooser::isFinishing);
        assertTrue(PrefManager.instance().isIntentionUnlocked(id));
        unlockScreen.pause().resume();
        // After a resume the unlocked item leaves the unlock list, which shrinks by one.
        waitUntil(() -> list.getAdapter().getItemCount() == count - 1);
        List<String> categories = new ArrayList<>();
        // The unlocked category must also appear among the stickers menu items that DataManager
        // emits.
        DataManager.requestStickersMenuItems().subscribe(items -> items.forEach(item -> categories.add(item.getId())));
        waitUntil(() -> categories.contains(id));

        OwnedPurchases.set("one_dollar_unlimited_categories");
        for (String bonus : new String[]{"bought", "free"}) {
            // Builds a menu item from an Intention whose id is the bonus name, so that
            // isIntentionUnlocked can be checked by that name.
            MoodMenuItem item = new MoodMenuItem(new Gson().fromJson("{'intentionId':'" + bonus + "','label':'B'}", Intention.class));
            // The chooser reads its item from the holder, which is why it is started with no
            // intent.
            StickersUnlockHolder.getInstance().setItems(Collections.singletonList(item), item);
            chooser = start(StickersUnlockChooseActivity.class, null);
            chooser.findViewById(bonus.equals("free") ? R.id.btn_free_unlock : R.id.btn_purchase).performClick();
            waitUntil(chooser::isFinishing);
            assertTrue(PrefManager.instance().isIntentionUnlocked(bonus));
        }
        // With the product owned, both unlocks succeed and the free-unlock count ends at 999.
        assertEquals(999, PrefManager.instance().getFreeUnlockCount());
    }

    @Test
    public void consentFormShownWhenTheConfigAsks() {
        // The config asking for consent is cleared right after start, so only this main screen
        // sees it.
        AppConfiguration.setRemoteConfig(new Gson().fromJson("{'showEUConsent':true,'showEmojiKeyboardIcon':true}", RemoteConfig.class));
        start(StickersMainActivity.class, null);
        AppConfiguration.setRemoteConfig(null);
        waitUntil(() -> logged("CONSENT_SHOWED .*"));
    }

    @Test
    public void resumeShowsIntroAndAdvertThenCloses() {
        // Raising the launch counter makes this start a later launch, which opens the intro advert
        // screen.
        PrefManager.instance().increaseCounter("AppLaunch");
        start(StickersMainActivity.class, null);
        AdvertScreenActivity screen = open(AdvertScreenActivity.class);
        assertTrue(screen.isCustomScreen);
        // The screen closes itself after 2000 ms and counts one shown advert.
        idleFor(2000);
        assertTrue(screen.isFinishing());
        assertEquals(1, PrefManager.instance().getCounter("AdShowed"));
    }

    @Test
    public void placementByLaunchResumeCountAndOfferThenEightSecondCancel() {
        AdvertPlacements placements = AppConfiguration.getAdvertPlacements();
        // Placement choice: a plain launch uses first launch, and the first resume uses first
        // activity resume.
        assertSame(placements.getFirstLaunch(), screen(false).placement);
        assertSame(placements.getFirstActivityResume(), screen(true).placement);
        // The next resume offers purchase instead and shows the purchase dialog.
        AdvertScreenActivity offer = screen(true);
        assertSame(placements.getInsteadOfPaying(), offer.placement);
        idle();
        dialog(offer, "PurchaseFullVersionDialog").getView().findViewById(R.id.btn_cancel).performClick();
        // After Cancel, the screen is still open at 7000 ms and closes by 8000 ms, marking the
        // advert as cancelled.
        idleFor(7000);
        assertFalse(offer.isFinishing());
        idleFor(1000);
        assertTrue(offer.isFinishing() && AdvertsHelper.isAdvertCanceled());
        assertSame(placements.getOtherActivityResume(), screen(true).placement);
        // Resumes then give other activity resume, followed by instead of paying again.
        assertSame(placements.getInsteadOfPaying(), screen(true).placement);
        while (PrefManager.instance().increaseCounter("AdShowed") < 10) ;
        // Once the shown-advert counter has reached 10, the after-10-displays placement is chosen.
        assertSame(placements.getAfter10Displays(), screen(true).placement);
        PrefManager.instance().unlockFullVersion();
        while (PrefManager.instance().increaseCounter("AdFreeResume") < 9) ;
        // After a full-version unlock and ad-free resumes raised to 9, the placement is still
        // after 10 displays.
        assertSame(placements.getAfter10Displays(), screen(true).placement);
    }

    @Test
    public void fallbackChainAndPreloading() {
        List<String> results = new ArrayList<>();
        AdvertsHelper.SimpleAdListener listener = new AdvertsHelper.SimpleAdListener() {
            @Override
            public void onAdShowed() {
                results.add("shown");
            }

            @Override
            public void onAdError() {
                results.add("error");
            }
        };
        AdvertScreenActivity activity = screen(false);
        // The two bad ids fail and the third entry in the chain is shown, giving a single shown
        // callback.
        AdvertsHelper.showInterstitialAdvert(activity, placement("{'ID':'bad-1','provider':'AdMob','fallback':{'ID':'bad-2',"
                + "'provider':'AdMob','fallback':{'ID':'ca-app-pub-chain','provider':'AdMob'}}}"), listener);
        waitUntil(() -> results.contains("shown"));
        AppConfiguration.setAdEnabled(true);
        // A bad id with no fallback ends in the error callback.
        AdvertsHelper.showInterstitialAdvert(activity, placement("{'ID':'bad-3','provider':'AdMob'}"), listener);
        waitUntil(() -> results.contains("error"));

        Placement chain = placement("{'ID':'bad-4','provider':'AdMob','fallback':{'ID':'ca-app-pub-pre','provider':'AdMob'}}");
        // Nothing is preloaded for a new chain; preloading walks past the failing id and stores
        // the fallback as the chain's preloaded advert.
        assertNull(AdvertsHelper.getPreloadedAdvert(chain));
        AdvertsHelper.preloadAdverts(activity, chain);
        waitUntil(() -> AdvertsHelper.getPreloadedAdvert(chain) == chain.getFallback());
        AppConfiguration.setAdEnabled(true);
        AdvertsHelper.showInterstitialAdvert(activity, chain.getFallback(), listener);
        // Showing the preloaded fallback adds a third result after shown and error.
        assertEquals(3, results.size());
    }

    @Test
    public void displayAdMobThreeMinutesAfterAnAdInTheFreeVersion() {
        AppConfiguration.setAdEnabled(false);
        // 179 s after the last advert is too soon and 181 s is late enough, so the limit lies
        // between them, at about three minutes.
        setConfig("lastAdTime", System.currentTimeMillis() - 179000);
        assertFalse(AppConfiguration.isDisplayAdMob());
        setConfig("lastAdTime", System.currentTimeMillis() - 181000);
        assertTrue(AppConfiguration.isDisplayAdMob());
        // A pending payment fragment or the full version turns the in-feed adverts off even when
        // the time has passed.
        AppConfiguration.setShouldShowPaymentFragment(true);
        assertFalse(AppConfiguration.isDisplayAdMob());
        AppConfiguration.setShouldShowPaymentFragment(false);
        PrefManager.instance().unlockFullVersion();
        assertFalse(AppConfiguration.isDisplayAdMob());
    }
}
