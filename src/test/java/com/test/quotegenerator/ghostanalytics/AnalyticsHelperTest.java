/*
 * Checks the analytics helper against the local content server: one-time events reach the server
 * only once, blacklisted events are dropped once filtering is on, and shared or picked images feed
 * the favorites list. Before the class runs, the server's remote config is switched to a
 * one-second send interval, and the old value is kept in a static field so it can be put back
 * afterwards. Each test also starts the send service at one second. Every event carries this
 * instance's nanosecond tag in its action or label, and the reader keeps only server events that
 * contain it, so events from other tests or runs don't count.
 */
package com.test.quotegenerator.ghostanalytics;

import com.galderen.stickerbliss.server.ContentServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.QuoteGeneratorApplication;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.PictureSource;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

public class AnalyticsHelperTest extends AppTest {
    /**
     * Tag unique to each test instance (JUnit makes a new instance per test method), appended to
     * actions or labels so received() can pick this test's events out of everything the server has
     * stored.
     */
    private final String run = String.valueOf(System.nanoTime());

    /**
     * The send interval the server's config held before this class ran; restoreInterval writes it
     * back.
     */
    private static int configured;

    /**
     * Reads the running content server's private parsed config by reflection and returns the
     * StickersBliss app's remoteConfig object, which the class setup and teardown edit in place.
     */
    private static JsonObject remoteConfig() throws IOException {
        JsonObject config = ReflectionHelpers.getField(ContentServer.ensureStarted(), "config");
        return config.getAsJsonObject("apps").getAsJsonObject("StickersBliss").getAsJsonObject("remoteConfig");
    }

    /**
     * Events go out every second. The app's loads at start (this test's, or an earlier test's still
     * running) set the send interval their remote config names, maybe after the test has set its own.
     */
    @BeforeClass
    public static void serveOneSecondInterval() throws IOException {
        // Read before the overwrite below, so the teardown can restore it.
        configured = remoteConfig().get("analyticsSendInterval").getAsInt();
        remoteConfig().addProperty("analyticsSendInterval", 1);
    }

    @AfterClass
    public static void restoreInterval() throws IOException {
        remoteConfig().addProperty("analyticsSendInterval", configured);
    }

    @Before
    public void sendEverySecond() {
        GhostAnalytics.instance().startSendService(1);
    }

    /**
     * Fetches every stored event from api_base_url + "analytics/events" and turns each one into
     * "action:label"; a missing label reads "null" through string concatenation. Only entries
     * containing this run's tag are kept, in the server's order. IO errors are rethrown unchecked
     * so the method can be called inside waitUntil lambdas.
     */
    private List<String> received() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "analytics/events";
        List<String> found = new ArrayList<>();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            List<Map<String, String>> events = new Gson().fromJson(response.body().string(), new TypeToken<List<Map<String, String>>>() {
            }.getType());
            for (Map<String, String> event : events) {
                String seen = event.get("action") + ":" + event.get("label");
                if (seen.contains(run)) {
                    found.add(seen);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    @Test
    public void oneTimeEventsAreSentOnce() {
        AnalyticsHelper.sendOneTimeEvent("Install" + run);
        AnalyticsHelper.sendOneTimeEvent("Install" + run);
        AnalyticsHelper.sendOneTimeEvent("Session" + run, false);
        AnalyticsHelper.sendOneTimeEvent("Session" + run, false);
        AnalyticsHelper.sendOneTimeEvent("Labelled", "first" + run);
        AnalyticsHelper.sendOneTimeEvent("Labelled", "second" + run);
        AnalyticsHelper.sendEvent("Last" + run);
        // Last is sent after all the others, and the test treats its arrival as the point where
        // the earlier sends are done, so the full list can be compared.
        waitUntil(() -> received().contains("Last" + run + ":null"));
        // Expected: one Install, one Session, only the first Labelled label (the second send under
        // the same action is dropped), then Last. With a tag of 123, the third entry reads
        // "Labelled:first123".
        assertEquals(List.of("Install" + run + ":null", "Session" + run + ":null", "Labelled:first" + run, "Last" + run + ":null"), received());
    }

    @Test
    public void blacklistedEventsAreDiscardedOnceFilteringIsOn() {
        AnalyticsHelper.sendEvent("AdNotRequested", "before" + run);
        // Simulates the app coming to the foreground, then waits until prefs show filtering on and
        // AdNotRequested flagged before anything else is sent.
        QuoteGeneratorApplication.getInstance().new AppLifecycleListener().onMoveToForeground();
        waitUntil(() -> PrefManager.instance().isFilterEvents() && PrefManager.instance().getBoolean("AdNotRequested"));
        AnalyticsHelper.sendEvent("AdNotRequested", "after" + run);
        AnalyticsHelper.sendEvent("AppLaunch", "kept" + run);
        waitUntil(() -> received().contains("AppLaunch:kept" + run));
        // The "after" event is absent, while AppLaunch, sent under the same filtering, still
        // arrives.
        assertEquals(List.of("AdNotRequested:before" + run, "AppLaunch:kept" + run), received());
    }

    @Test
    public void sharedAndPickedImagesBecomeFavorites() {
        // Image a is shared twice and b once.
        for (String image : List.of("a", "b", "a")) {
            AnalyticsHelper.sendShareEvent("ShareImage", null, "http://host/" + image + ".png", PictureSource.values()[0], "Messenger");
        }
        PrefManager.instance().setUserAnswer("ppFavouriteImage", "http://host/picked.png");
        // The picked image comes first, then the shared images, each listed once even though a was
        // shared twice.
        assertEquals(List.of("http://host/picked.png", "http://host/a.png", "http://host/b.png"),
                GhostAnalytics.instance().getFavoriteImages());
    }
}
