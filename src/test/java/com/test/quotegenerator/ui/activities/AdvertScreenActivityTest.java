package com.test.quotegenerator.ui.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.AdvertPlacements;
import com.test.quotegenerator.io.model.AdvertPlacements.Placement;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.utils.AdvertsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The advert screen and the rules it rests on: AdvertsHelper's placement chain and isDisplayAdMob. */
public class AdvertScreenActivityTest extends AppTest {

    @Before
    public void appStarted() {
        AppConfiguration.setShouldShowPaymentFragment(false);
        AppConfiguration.isRestartMainActivity();
        waitUntil(() -> PrefManager.instance().getNotifications() != null);
        AppConfiguration.setAdEnabled(true);
    }

    private static AdvertScreenActivity screen(boolean resume) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertScreenActivity.class).putExtra("app_resume", resume);
        return Robolectric.buildActivity(AdvertScreenActivity.class, intent).setup().get();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Placement placement(String json) {
        return new Gson().fromJson(json, Placement.class);
    }

    @Test
    public void resumeShowsIntroAndAdvertThenCloses() {
        PrefManager.instance().increaseCounter("AppLaunch");
        PrefManager.instance().isFirstTimeAction("PermanentBanner");
        StickersMainActivity main = Robolectric.buildActivity(StickersMainActivity.class).setup().get();
        assertTrue(((ViewGroup) main.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
        Intent started = shadowOf(main).getNextStartedActivity();
        while (!started.getComponent().getClassName().equals(AdvertScreenActivity.class.getName())) {
            started = shadowOf(main).getNextStartedActivity();
        }
        AdvertScreenActivity screen = Robolectric.buildActivity(AdvertScreenActivity.class, started).setup().get();
        assertTrue(screen.isCustomScreen);
        idleFor(2);
        assertTrue(screen.isFinishing());
        assertEquals(1, PrefManager.instance().getCounter("AdShowed"));
    }

    @Test
    public void placementByLaunchResumeCountAndOffer() {
        AdvertPlacements placements = AppConfiguration.getAdvertPlacements();
        assertSame(placements.getFirstLaunch(), screen(false).placement);
        assertSame(placements.getFirstActivityResume(), screen(true).placement);
        AdvertScreenActivity offer = screen(true);
        assertSame(placements.getInsteadOfPaying(), offer.placement);
        waitUntil(() -> true);
        offer.getSupportFragmentManager().findFragmentByTag("PurchaseFullVersionDialog").getView().findViewById(R.id.btn_cancel).performClick();
        idleFor(8);
        assertTrue(offer.isFinishing());
        assertSame(placements.getOtherActivityResume(), screen(true).placement);
        assertSame(placements.getInsteadOfPaying(), screen(true).placement);
        while (PrefManager.instance().increaseCounter("AdShowed") < 10) ;
        assertSame(placements.getAfter10Displays(), screen(true).placement);
        PrefManager.instance().unlockFullVersion();
        while (PrefManager.instance().increaseCounter("AdFreeResume") < 9) ;
        assertSame(placements.getAfter10Displays(), screen(true).placement);
    }

    @Test
    public void closesAfterEightSecondsWithoutAdvert() {
        AppConfiguration.setAdvertPlacements(new Gson().fromJson("{'firstLaunch':{'ID':'fb','provider':'Facebook'}}", AdvertPlacements.class));
        AdvertScreenActivity screen = screen(false);
        idleFor(7);
        assertFalse(screen.isFinishing());
        idleFor(1);
        AppConfiguration.setAdvertPlacements(null);
        assertTrue(screen.isFinishing() && AdvertsHelper.isAdvertCanceled());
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
        AdvertsHelper.showInterstitialAdvert(activity, placement("{'ID':'bad-1','provider':'AdMob','fallback':{'ID':'bad-2',"
                + "'provider':'AdMob','fallback':{'ID':'ca-app-pub-chain','provider':'AdMob'}}}"), listener);
        waitUntil(() -> results.contains("shown"));
        AppConfiguration.setAdEnabled(true);
        AdvertsHelper.showInterstitialAdvert(activity, placement("{'ID':'bad-3','provider':'AdMob'}"), listener);
        waitUntil(() -> results.contains("error"));

        Placement chain = placement("{'ID':'bad-4','provider':'AdMob','fallback':{'ID':'ca-app-pub-pre','provider':'AdMob'}}");
        assertNull(AdvertsHelper.getPreloadedAdvert(chain));
        AdvertsHelper.preloadAdverts(activity, chain);
        waitUntil(() -> AdvertsHelper.getPreloadedAdvert(chain) == chain.getFallback());
        AppConfiguration.setAdEnabled(true);
        AdvertsHelper.showInterstitialAdvert(activity, chain.getFallback(), listener);
        assertEquals(3, results.size());
    }

    @Test
    public void displayAdMobThreeMinutesAfterTheLastAdInTheFreeVersion() throws Exception {
        Field lastAdTime = AppConfiguration.class.getDeclaredField("lastAdTime");
        lastAdTime.setAccessible(true);
        AppConfiguration.setAdEnabled(false);
        assertFalse(AppConfiguration.isDisplayAdMob());
        lastAdTime.set(null, System.currentTimeMillis() - 170000);
        assertFalse(AppConfiguration.isDisplayAdMob());
        lastAdTime.set(null, System.currentTimeMillis() - 181000);
        assertTrue(AppConfiguration.isDisplayAdMob());
        AppConfiguration.setShouldShowPaymentFragment(true);
        assertFalse(AppConfiguration.isDisplayAdMob());
        AppConfiguration.setShouldShowPaymentFragment(false);
        PrefManager.instance().unlockFullVersion();
        assertFalse(AppConfiguration.isDisplayAdMob());
    }
}
