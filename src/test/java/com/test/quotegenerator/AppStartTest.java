/*
 * Robolectric tests of start-up against ContentServer. With the server up, the app's own start-up
 * load fills AppConfiguration, preferences, promos and bot questions, and the main screen in the
 * foreground sets the ad and analytics flags. With the server stopped, the values keep their
 * fallbacks, posting a property reports false, and the main screen shows a network error until the
 * server is back and retry is pressed.
 */
package com.test.quotegenerator;

import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.stickerbliss.StickersBlissApplication;
import com.galderen.stickerbliss.server.ContentServer;
import com.test.quotegenerator.chatbot.BotQuestionsManager;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.requests.UserProperty;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Every test here gets a FreshApp unless it names another application.
 */
@Config(application = AppStartTest.FreshApp.class)
public class AppStartTest extends AppTest {

    /** The process lifecycle is static: later tests' apps must not start in the foreground. */
    @After
    public void leaveForeground() {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
    }

    /** The app as installed anew: no configuration left from an earlier test of this JVM. */
    public static class FreshApp extends StickersBlissApplication {
        @Override
        public void onCreate() {
            // Cleared before super.onCreate, which starts the remote load, so values left from an
            // earlier test cannot pass for loaded ones.
            AppConfiguration.setRemoteConfig(null);
            AppConfiguration.setAdvertPlacements(null);
            AppConfiguration.setPromotions(null);
            // A known fallback: the offline test expects it unchanged, and the online test expects
            // the server's URL instead.
            AppConfiguration.setPictureBaseUrl("http://pictures.example/");
            BotQuestionsManager.instance().setBotQuestions(new ArrayList<>());
            super.onCreate();
        }
    }

    public static class OfflineApp extends FreshApp {
        @Override
        public void onCreate() {
            // Stopped before super.onCreate, so even the app's own start-up load finds no server.
            ContentServer.stop();
            super.onCreate();
        }
    }

    @Test
    public void remoteLoadingFillsConfigurationAndForegroundFetchesFiltering() {
        configLoaded();
        // The promos are awaited rather than checked at once, because configLoaded only waits for
        // the notifications.
        waitUntil(() -> AppConfiguration.getAppPromos(RuntimeEnvironment.getApplication()).size() == 2);
        assertEquals("payment", AppConfiguration.getFirstPaymentFragment());
        assertEquals("France", PrefManager.instance().getUserCountry());
        assertEquals(3, AppConfiguration.getAdvertPlacements().getInsteadOfPaying().getOffset());
        // The remote value replaces the fallback, and the port is whichever one ContentServer got.
        assertTrue(AppConfiguration.getPictureBaseUrl().matches("http://localhost:\\d+/pictures/"));
        assertEquals(1, PrefManager.instance().getFirstScreens().size());
        // Loaded questions replace the default, so a random pick is not the default string.
        assertNotEquals(RuntimeEnvironment.getApplication().getString(R.string.bot_default_question),
                BotQuestionsManager.instance().getStringRandomQuestion());

        // Registers the process lifecycle provider, so starting the activity moves the process
        // into the foreground, which the filtering fetch below waits on.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.galderen.stickerbliss.lifecycle-process");
        start(StickersMainActivity.class, null);
        waitUntil(() -> PrefManager.instance().getBoolean("AdNotRequested"));
        assertTrue(PrefManager.instance().isFilterEvents());
        assertFalse(PrefManager.instance().getBoolean("AppLaunch"));
    }

    @Test
    @Config(application = OfflineApp.class)
    public void serverDownKeepsFallbacksAndCategoriesRetry() throws Exception {
        // The finally block restarts the server even when an assertion fails, because AppTest
        // starts it only once per class and later tests need it.
        try {
            boolean[] loaded = {false};
            DataManager.loadRemoteConfiguration(RuntimeEnvironment.getApplication()).subscribe(done -> loaded[0] = done);
            waitUntil(() -> loaded[0]);
            assertEquals(RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getDisplayCountry(Locale.ENGLISH),
                    PrefManager.instance().getUserCountry());
            // 2 here against 3 from the server: this is the fallback placement offset.
            assertEquals(2, AppConfiguration.getAdvertPlacements().getInsteadOfPaying().getOffset());
            assertNull(AppConfiguration.getFirstPaymentFragment());
            assertTrue(AppConfiguration.isShowNativeAdverts());
            assertEquals("http://pictures.example/", AppConfiguration.getPictureBaseUrl());
            assertNull(PrefManager.instance().getNotifications());
            assertTrue(AppConfiguration.getAppPromos(RuntimeEnvironment.getApplication()).isEmpty());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bot_default_question),
                    BotQuestionsManager.instance().getStringRandomQuestion());
            List<Boolean> posted = new ArrayList<>();
            DataManager.postUserProperty(new UserProperty(AppConfiguration.getHuggyBotName(), "ppOsType", "android"))
                    .subscribe(posted::add, error -> { }, () -> posted.add(null));
            waitUntil(() -> posted.contains(null));
            assertEquals(Arrays.asList(false, null), posted);

            StickersMainActivity activity = start(StickersMainActivity.class, null);
            TextView error = activity.findViewById(R.id.tv_error);
            waitUntil(() -> error.isShown());
            assertEquals(activity.getString(R.string.network_error), error.getText().toString());
            // The server is back before retry, so the retried load fills the category list and
            // hides the error.
            ContentServer.ensureStarted();
            activity.findViewById(R.id.btn_retry).performClick();
            RecyclerView categories = activity.findViewById(R.id.recycler_menu_items);
            waitUntil(() -> categories.getChildCount() > 0);
            assertFalse(error.isShown());
        } finally {
            ContentServer.ensureStarted();
        }
    }
}
