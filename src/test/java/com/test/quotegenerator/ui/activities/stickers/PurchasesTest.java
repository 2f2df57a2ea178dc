package com.test.quotegenerator.ui.activities.stickers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.OwnedPurchases;
import com.google.android.gms.ads.reward.Rewards;
import com.google.gson.Gson;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.io.model.RemoteConfig;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.utils.StickersUnlockHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchasesTest extends AppTest {

    @Before
    public void appStarted() {
        AppConfiguration.setShouldShowPaymentFragment(false);
        AppConfiguration.isRestartMainActivity();
        waitUntil(() -> PrefManager.instance().getNotifications() != null);
    }

    @After
    public void storeOwnsNothing() {
        OwnedPurchases.set();
        Rewards.grant(false);
    }

    private static ActivityController<StickersMainActivity> mainScreen() {
        ActivityController<StickersMainActivity> main = Robolectric.buildActivity(StickersMainActivity.class).setup();
        waitUntil(() -> true);
        return main;
    }

    private static View purchaseDialog(StickersMainActivity main) {
        main.findViewById(R.id.menu_ad_free_version).performClick();
        waitUntil(() -> true);
        return main.getSupportFragmentManager().findFragmentByTag("PurchaseFullVersionDialog").getView();
    }

    @Test
    public void adFreeDialogDonationAndRestoreBuyOnlyWhatTheStoreReports() {
        ActivityController<StickersMainActivity> controller = mainScreen();
        StickersMainActivity main = controller.get();
        View donation = main.findViewById(R.id.btn_add_free);
        donation.performClick();
        View dialog = purchaseDialog(main);
        assertEquals("Enjoy every sticker without adverts.", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_purchase).performClick();
        assertTrue(AppConfiguration.isShouldShowPaymentFragment() && AppConfiguration.isRestartMainActivity());
        AppConfiguration.setShouldShowPaymentFragment(false);
        purchaseDialog(main).findViewById(R.id.btn_purchase).performClick();
        waitUntil(() -> true);
        assertTrue(PrefManager.instance().isFreeVersion() && donation.getVisibility() == View.VISIBLE);

        OwnedPurchases.set("one_dollar_unlimited_categories");
        controller.pause().resume();
        assertEquals(1000, PrefManager.instance().getFreeUnlockCount());
        assertTrue(PrefManager.instance().isFreeVersion());
        OwnedPurchases.set("two_dollar_donation");
        donation.performClick();
        waitUntil(() -> true);
        assertFalse(PrefManager.instance().isFreeVersion());
        assertEquals(View.GONE, donation.getVisibility());
    }

    @Test
    public void unlocksBonusStickers() {
        ActivityController<StickersUnlockThemeActivity> unlockScreen = Robolectric.buildActivity(StickersUnlockThemeActivity.class).setup();
        RecyclerView list = unlockScreen.get().findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getChildCount() > 0);
        int count = list.getAdapter().getItemCount();
        list.getChildAt(0).performClick();
        String id = StickersUnlockHolder.getInstance().getSelectedItem().getId();
        Intent next = shadowOf(unlockScreen.get()).getNextStartedActivity();
        StickersUnlockChooseActivity chooser = Robolectric.buildActivity(StickersUnlockChooseActivity.class, next).setup().get();
        assertEquals(View.GONE, chooser.findViewById(R.id.btn_free_unlock).getVisibility());
        chooser.findViewById(R.id.btn_video).performClick();
        chooser.findViewById(R.id.btn_purchase).performClick();
        waitUntil(() -> true);
        assertFalse(chooser.isFinishing() || PrefManager.instance().isIntentionUnlocked(id));
        Rewards.grant(true);
        chooser.findViewById(R.id.btn_video).performClick();
        waitUntil(chooser::isFinishing);
        assertTrue(PrefManager.instance().isIntentionUnlocked(id));
        unlockScreen.pause().resume();
        waitUntil(() -> list.getAdapter().getItemCount() == count - 1);
        List<String> categories = new ArrayList<>();
        DataManager.requestStickersMenuItems().subscribe(items -> items.forEach(item -> categories.add(item.getId())));
        waitUntil(() -> categories.contains(id));

        OwnedPurchases.set("one_dollar_unlimited_categories");
        for (String bonus : new String[]{"bought", "free"}) {
            MoodMenuItem item = new MoodMenuItem(new Gson().fromJson("{'intentionId':'" + bonus + "','label':'B'}", Intention.class));
            StickersUnlockHolder.getInstance().setItems(Collections.singletonList(item), item);
            chooser = Robolectric.buildActivity(StickersUnlockChooseActivity.class).setup().get();
            chooser.findViewById(bonus.equals("free") ? R.id.btn_free_unlock : R.id.btn_purchase).performClick();
            waitUntil(chooser::isFinishing);
            assertTrue(PrefManager.instance().isIntentionUnlocked(bonus));
        }
        assertEquals(999, PrefManager.instance().getFreeUnlockCount());
    }

    @Test
    public void consentFormShownWhenTheConfigAsks() {
        AppConfiguration.setRemoteConfig(new Gson().fromJson("{'showEUConsent':true,'showEmojiKeyboardIcon':true}", RemoteConfig.class));
        mainScreen();
        AppConfiguration.setRemoteConfig(null);
        waitUntil(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("CONSENT_SHOWED ")));
    }
}
