/*
 * Drives several tabs of the main screen. It covers daily suggestions with a pinned notification
 * text and section headers, the error panel and retry when a recipient's content is removed from
 * the local content server, and vote card swipes. It also covers image picks that open
 * recommendations, promo rotation across launches, a settings switch that adds a recipient tab,
 * and the rating, sharing and promotion flow of the help-us tab and dialog. start(Intent) stores
 * the activity in main for the helpers, and started() keeps only the last outgoing intent.
 */
package com.test.quotegenerator.ui.fragments.tabs;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.stickerbliss.server.ContentServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.activities.recommendation.TextsRecommendationActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.utils.AppRater;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTest {

    private StickersMainActivity main;

    private void start(Intent intent) {
        main = start(StickersMainActivity.class, intent);
    }

    private static int vis(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    private static void click(View view, int id) {
        view.findViewById(id).performClick();
    }

    private static String text(View view, int id) {
        // If the given view is itself a TextView, the id is ignored. Header rows are read this way
        // with id 0.
        return ((TextView) (view instanceof TextView ? view : view.findViewById(id))).getText().toString();
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.recycler_menu_items);
    }

    /** The last activity the app asked to start (earlier ones dropped). */
    private static Intent started() {
        Intent last = null;
        // Drains the started-intent queue: the result is the last one, or null if nothing was
        // started.
        for (Intent next; (next = next()) != null; ) {
            last = next;
        }
        return last;
    }

    @Test
    public void dailySuggestionsPinHeadersAndShare() {
        PrefManager.instance().setDailyMother(true);
        // The textId and textContent extras make the notification's text the pinned first row of
        // the daily tab.
        start(new Intent().putExtra("textId", "pinned").putExtra("textContent", "From the notification"));
        RecyclerView list = list(tab(main, "DailySuggestion").getView());
        assertEquals("From the notification", text(bind(list, 0), R.id.tv_text));
        ImageView pinned = row(list, 0).findViewById(R.id.iv_image);
        runUntil(() -> pinned.getDrawable() != null);
        // With daily-mother on, an "Ideas for Mom" header sits at row 1. The "Daily ideas" header
        // is ten rows before the end, so nine items follow it.
        assertEquals("Ideas for Mom", text(bind(list, 1), 0));
        assertEquals("Daily ideas", text(bind(list, list.getAdapter().getItemCount() - 10), 0));
        // Tapping a suggestion item opens the send chooser.
        bind(list, 2).performClick();
        idle();
        assertNotNull(dialog(main, "SendChooserDialog"));
    }

    @Test
    public void failedLoadsShowErrorAndRetryReloads() throws Exception {
        PrefManager.instance().setDailySweetheart(true);
        PrefManager.instance().setSelectedGender(1);
        PrefManager.instance().setRecipientNotificationEnabled("Mother", true);
        // The content server's recipients JSON is edited in place. Removing one recipient's entry
        // makes that tab's load fail.
        JsonObject recipients = ((JsonObject) ReflectionHelpers.getField(ContentServer.ensureStarted(), "content")).getAsJsonObject("recipients");
        // Each pair is a content key and the tab showing it. Selected gender 1 with
        // daily-sweetheart on makes the daily tab load SweetheartF, and the Mother tab exists
        // because its notification is enabled.
        for (String[] c : new String[][]{{"SweetheartF", "DailySuggestion"}, {"Mother", "Mother"}}) {
            JsonElement kept = recipients.remove(c[0]);
            try {
                // The activity is started only for the first pair. The second pair reuses it, with
                // its Mother tab.
                if (main == null) start(new Intent().putExtra("textId", "pinned"));
                View view = tab(main, c[1]).getView();
                waitUntil(() -> vis(view, R.id.error_panel) == View.VISIBLE);
                assertEquals("Could not load daily ideas", text(view, R.id.tv_error));
                // Content is restored before retry, so the reload succeeds. The finally block
                // restores it again if an assertion fails first.
                recipients.add(c[0], kept);
                click(view, R.id.btn_retry);
                bind(list(view), 0);
                assertEquals(View.GONE, vis(view, R.id.error_panel));
            } finally {
                recipients.add(c[0], kept);
            }
        }
    }

    @Test
    public void voteSwipesRecordAndEmpty() {
        start(new Intent());
        View view = tab(main, "Vote").getView();
        SwipeFlingAdapterView cards = view.findViewById(R.id.swipe_flind_adapter_view);
        waitUntil(() -> cards.getAdapter().getCount() > 0);
        // Every card is swiped, left when the remaining count is even and right when it is odd.
        // For example, 3 cards go right, left, right. Each swipe removes one card, and the empty
        // text stays hidden until the last card is gone.
        for (int left = cards.getAdapter().getCount(); left > 0; left--) {
            idleFor(100);
            assertEquals(View.GONE, vis(view, R.id.tv_empty));
            if (left % 2 == 0) cards.getTopCardListener().selectLeft(); else cards.getTopCardListener().selectRight();
            idleFor(1000);
            assertEquals(left - 1, cards.getAdapter().getCount());
        }
        // Both a like and a dislike event must have been logged, which the alternating swipes
        // guarantee once there are two or more cards.
        assertTrue(logged("SwipeCardDislike .*") && logged("SwipeCardLike .*"));
        assertEquals(View.VISIBLE, vis(view, R.id.tv_empty));
    }

    @Test
    public void pickImageTabOpensRecommendationsWithItsIntention() {
        start(new Intent());
        bind(list(tab(main, "I think of you").getView()), 0).findViewById(R.id.iv_image).performClick();
        Intent intent = next(TextsRecommendationActivity.class);
        assertTrue(intent.getStringExtra("image_url").contains("/pictures/"));
        assertEquals("016E91", intent.getStringExtra("intention_id"));
    }

    @Test
    public void promoShowsNextAvailableAppInRotation() {
        // The promotion counter is raised once before the first launch, which sets where the
        // rotation starts.
        PrefManager.instance().increaseCounter("PromotionCounter");
        // The header shown per launch: launch 3 installs the package advertised on launch 2, and
        // the rotation skips it back to the quotes app.
        String[] headers = {"A new quote every day", "Make your own greeting cards", "A new quote every day"};
        for (int i = 0; i < headers.length; i++) {
            if (i == 2) {
                PackageInfo installed = new PackageInfo();
                installed.packageName = "com.example.greetings";
                shadowOf(getApplication().getPackageManager()).installPackage(installed);
            }
            start(new Intent());
            View view = tab(main, "Promo").getView();
            waitUntil(() -> text(view, R.id.tv_promo).length() > 0);
            assertEquals(headers[i], text(view, R.id.tv_promo));
            click(view, R.id.btn_try_me);
            // Each Try me button opens a store page for a package under com.example.
            assertTrue(started().getDataString().startsWith("https://play.google.com/store/apps/details?id=com.example."));
        }
    }

    @Test
    public void suggestionsSettingsToggleAddsRecipientTab() {
        AppConfiguration.enableTestMode();
        start(new Intent());
        // The Mother tab is absent until its switch in Suggestions is turned on.
        assertNull(tab(main, "Mother"));
        RecyclerView list = tab(main, "Suggestions").getView().findViewById(R.id.recycler_items);
        View last = bind(list, list.getAdapter().getItemCount() - 1);
        assertEquals("Mom", text(last, R.id.tv_title));
        ((Switch) last.findViewById(R.id.sw_enabled)).setChecked(true);
        assertTrue(PrefManager.instance().isRecipientNotificationEnabled("Mother"));
        // Only an activity built after the switch is turned on shows the Mother tab. Recreating
        // that activity checks the recipient fragment can still bind its first row.
        ActivityController<StickersMainActivity> recreated = Robolectric.buildActivity(StickersMainActivity.class).setup();
        assertNotNull(tab(recreated.get(), "Mother"));
        recreated.recreate();
        View mother = recreated.get().getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof DailySuggestionsRecipientFragment).findFirst().get().getView();
        bind(list(mother), 0);
    }

    @Test
    public void helpUsTabAndDialogStoreStarsAndOfferRatingSharingPromotions() {
        start(new Intent());
        View view = tab(main, "HelpUs").getView();
        click(view, R.id.star1);
        // After a one-star tap the app-rate prompt is not due. A three-star tap then stores 3,
        // thanks the user and draws star 3 orange while the rating section stays visible.
        assertFalse(AppRater.isShowAppRateDialog(main));
        click(view, R.id.star3);
        assertEquals(3, PrefManager.instance().getAppRating());
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star_orange, shadowOf(((ImageView) view.findViewById(R.id.star3)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, vis(view, R.id.rating_section));
        click(view, R.id.star5);
        idle();
        // Five stars hide the rating section, show the thanks text and open the thank-you dialog.
        assertEquals(View.GONE, vis(view, R.id.rating_section));
        assertEquals(View.VISIBLE, vis(view, R.id.tv_thanks));
        assertNotNull(dialog(main, "ThankYouRateUsDialog"));
        click(view, R.id.btn_invite);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());

        // Clearing the app_rater preferences and the stored rating brings the rating section back
        // in the help dialog. The test then waits for both promos to load.
        getApplication().getSharedPreferences("app_rater", 0).edit().clear().commit();
        PrefManager.instance().setAppRating(0);
        waitUntil(() -> AppConfiguration.getAppPromos(main).size() == 2);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_help_us, 0);
        idle();
        view = dialog(main, "HelpUsDialog").getView();
        ViewGroup promotions = view.findViewById(R.id.promotion_container);
        assertEquals(2, promotions.getChildCount());
        promotions.getChildAt(1).performClick();
        // The second promotion row opens its store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.quotes", started().getDataString());
        assertEquals(View.VISIBLE, vis(view, R.id.btn_rate));
        // In the dialog, a one-star tap stores 1 and hides both the rating section and the rate
        // button.
        click(view, R.id.star1);
        assertEquals(1, PrefManager.instance().getAppRating());
        assertEquals(View.GONE, vis(view, R.id.rating_section));
        assertEquals(View.GONE, vis(view, R.id.btn_rate));
        click(view, R.id.star5);
        idle();
        dialog(main, "ThankYouRateUsDialog").getView().findViewById(R.id.btn_rate).performClick();
        // The thank-you dialog's rate button opens the store page for this app's own package.
        assertEquals("market://details?id=" + main.getPackageName(), started().getDataString());
        click(view, R.id.btn_share_facebook);
        // The share button opens the store page for the sharing app when that app is absent.
        assertEquals("market://details?id=com.facebook.katana", started().getDataString());
        // checkActivities(true) makes starting an intent that no activity resolves fail. The next
        // click then starts nothing, so the failure is handled inside the app.
        shadowOf(getApplication()).checkActivities(true);
        click(view, R.id.btn_share_facebook);
        assertNull(started());
    }
}
