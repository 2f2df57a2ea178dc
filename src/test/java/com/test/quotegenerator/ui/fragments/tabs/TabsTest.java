package com.test.quotegenerator.ui.fragments.tabs;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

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
import com.test.quotegenerator.ui.adapters.StickersMainPagerAdapter;
import com.test.quotegenerator.utils.AppRater;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTest {

    private StickersMainActivity main;

    @After
    public void leaveTestMode() throws Exception {
        Field testMode = AppConfiguration.class.getDeclaredField("sIsTestMode");
        testMode.setAccessible(true);
        testMode.set(null, false);
    }

    private StickersMainActivity start(Intent intent) {
        main = Robolectric.buildActivity(StickersMainActivity.class, intent).setup().get();
        return main;
    }

    private Fragment tab(String name) {
        ViewPager pager = main.findViewById(R.id.vp_items);
        StickersMainPagerAdapter adapter = (StickersMainPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getTabName(i).equals(name)) {
                pager.setCurrentItem(i, false);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return adapter.getItem(i);
            }
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(RecyclerView list, int position) {
        View row = row(list, position);
        return ((TextView) (row instanceof TextView ? row : row.findViewById(R.id.tv_text))).getText().toString();
    }

    private static RecyclerView loaded(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    static Intent started() {
        Intent last = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    static boolean logged(String event) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith(event + " "));
    }

    private static JsonObject serverRecipients() throws Exception {
        Field content = ContentServer.class.getDeclaredField("content");
        content.setAccessible(true);
        return ((JsonObject) content.get(ContentServer.ensureStarted())).getAsJsonObject("recipients");
    }

    @Test
    public void dailySuggestionsPinHeadersShareAndRefresh() throws Exception {
        PrefManager.instance().setDailyMother(true);
        start(new Intent().putExtra("textId", "pinned").putExtra("textContent", "From the notification"));
        RecyclerView list = loaded(tab("DailySuggestion"));
        assertEquals("From the notification", text(list, 0));
        assertEquals("Ideas for Mom", text(list, 1));
        int count = list.getAdapter().getItemCount();
        assertEquals("Daily ideas", text(list, count - 11));
        row(list, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("SendChooserDialog"));

        SwipeRefreshLayout refresh = main.findViewById(R.id.swipe_refresh_layout);
        assertTrue(refresh.isEnabled());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        tab("Promo");
        assertFalse(refresh.isEnabled());
    }

    @Test
    public void failedLoadsShowErrorAndRetryReloads() throws Exception {
        PrefManager.instance().setDailyMother(true);
        PrefManager.instance().setRecipientNotificationEnabled("Mother", true);
        JsonObject recipients = serverRecipients();
        JsonElement mother = recipients.remove("Mother");
        try {
            start(new Intent());
            for (String name : new String[]{"DailySuggestion", "Mother"}) {
                View view = tab(name).getView();
                waitUntil(() -> view.findViewById(R.id.error_panel).getVisibility() == View.VISIBLE);
                recipients.add("Mother", mother);
                view.findViewById(R.id.btn_retry).performClick();
                assertTrue(loaded(tab(name)).getAdapter().getItemCount() <= 10 || name.equals("DailySuggestion"));
                assertEquals(View.GONE, view.findViewById(R.id.error_panel).getVisibility());
                recipients.remove("Mother");
            }
            assertEquals(main.getString(R.string.error_loading_daily_ideas),
                    ((TextView) tab("Mother").getView().findViewById(R.id.tv_error)).getText().toString());
        } finally {
            recipients.add("Mother", mother);
        }
    }

    @Test
    public void voteSwipesRecordAndEmpty() {
        start(new Intent());
        View view = tab("Vote").getView();
        SwipeFlingAdapterView cards = view.findViewById(R.id.swipe_flind_adapter_view);
        waitUntil(() -> cards.getAdapter().getCount() > 0);
        int count = cards.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(View.GONE, view.findViewById(R.id.tv_empty).getVisibility());
            if (i % 2 == 0) cards.getTopCardListener().selectLeft(); else cards.getTopCardListener().selectRight();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(count - i - 1, cards.getAdapter().getCount());
        }
        assertTrue(logged("SwipeCardDislike") && logged("SwipeCardLike"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void pickImageTabsOpenRecommendationsWithIntention() {
        start(new Intent());
        String[][] cases = {{"I think of you", "016E91"}, {"Pairs", null}};
        for (String[] c : cases) {
            RecyclerView grid = loaded(tab(c[0]));
            assertEquals(3, grid.getAdapter().getItemCount());
            row(grid, 0).findViewById(R.id.iv_image).performClick();
            Intent intent = started();
            assertEquals(TextsRecommendationActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getStringExtra("image_url").contains("/pictures/"));
            assertEquals(c[1], intent.getStringExtra("intention_id"));
        }
    }

    @Test
    public void promoShowsNextAvailableAppInRotation() {
        PrefManager.instance().increaseCounter("PromotionCounter");
        String[] headers = {"A new quote every day", "Make your own greeting cards", "A new quote every day"};
        for (int i = 0; i < headers.length; i++) {
            if (i == 2) {
                PackageInfo installed = new PackageInfo();
                installed.packageName = "com.example.greetings";
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
            }
            start(new Intent());
            View view = tab("Promo").getView();
            TextView text = view.findViewById(R.id.tv_promo);
            waitUntil(() -> text.length() > 0);
            assertEquals(headers[i], text.getText().toString());
            view.findViewById(R.id.btn_try_me).performClick();
            assertTrue(started().getDataString().startsWith("https://play.google.com/store/apps/details?id=com.example."));
        }
    }

    @Test
    public void suggestionsSettingsToggleAddsRecipientTab() {
        AppConfiguration.enableTestMode();
        start(new Intent());
        assertNull(tab("Mother"));
        RecyclerView list = tab("Suggestions").getView().findViewById(R.id.recycler_items);
        int count = list.getAdapter().getItemCount();
        View last = row(list, count - 1);
        assertEquals("Mom", ((TextView) last.findViewById(R.id.tv_title)).getText().toString());
        ((Switch) last.findViewById(R.id.sw_enabled)).setChecked(true);
        assertTrue(PrefManager.instance().isRecipientNotificationEnabled("Mother"));
        start(new Intent());
        assertNotNull(tab("Mother"));
    }

    @Test
    public void helpUsTabStoresAndShowsStars() {
        start(new Intent());
        View view = tab("HelpUs").getView();
        assertEquals(View.GONE, view.findViewById(R.id.tv_thanks).getVisibility());
        view.findViewById(R.id.star1).performClick();
        assertFalse(AppRater.isShowAppRateDialog(main));
        assertNull(ShadowToast.getTextOfLatestToast());
        view.findViewById(R.id.star3).performClick();
        assertEquals(3, PrefManager.instance().getAppRating());
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star_orange, shadowOf(((ImageView) view.findViewById(R.id.star3)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rating_section).getVisibility());
        view.findViewById(R.id.star5).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, PrefManager.instance().getAppRating());
        assertEquals(View.GONE, view.findViewById(R.id.rating_section).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_thanks).getVisibility());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ThankYouRateUsDialog"));
        view.findViewById(R.id.btn_invite).performClick();
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
    }
}
