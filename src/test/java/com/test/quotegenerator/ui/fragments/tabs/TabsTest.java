package com.test.quotegenerator.ui.fragments.tabs;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTest {

    private StickersMainActivity main;

    private void start(Intent intent) {
        main = Robolectric.buildActivity(StickersMainActivity.class, intent).setup().get();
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

    private static int vis(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    private static void click(View view, int id) {
        view.findViewById(id).performClick();
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) (view instanceof TextView ? view : view.findViewById(id))).getText().toString();
    }

    private static RecyclerView loaded(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static Intent started() {
        Intent last = null;
        for (Intent next; (next = shadowOf(getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    @Test
    public void dailySuggestionsPinHeadersShareAndRefresh() throws Exception {
        PrefManager.instance().setDailyMother(true);
        start(new Intent().putExtra("textId", "pinned").putExtra("textContent", "From the notification"));
        RecyclerView list = loaded(tab("DailySuggestion"));
        assertEquals("From the notification", text(row(list, 0), R.id.tv_text));
        assertEquals("Ideas for Mom", text(row(list, 1), 0));
        assertEquals("Daily ideas", text(row(list, list.getAdapter().getItemCount() - 11), 0));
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
        PrefManager.instance().setDailySweetheart(true);
        PrefManager.instance().setSelectedGender(1);
        PrefManager.instance().setRecipientNotificationEnabled("Mother", true);
        Field content = ContentServer.class.getDeclaredField("content");
        content.setAccessible(true);
        JsonObject recipients = ((JsonObject) content.get(ContentServer.ensureStarted())).getAsJsonObject("recipients");
        for (String[] c : new String[][]{{"SweetheartF", "DailySuggestion"}, {"Mother", "Mother"}}) {
            JsonElement kept = recipients.remove(c[0]);
            try {
                if (main == null) start(new Intent());
                View view = tab(c[1]).getView();
                waitUntil(() -> vis(view, R.id.error_panel) == View.VISIBLE);
                assertEquals("Could not load daily ideas", text(view, R.id.tv_error));
                recipients.add(c[0], kept);
                click(view, R.id.btn_retry);
                loaded(tab(c[1]));
                assertEquals(View.GONE, vis(view, R.id.error_panel));
            } finally {
                recipients.add(c[0], kept);
            }
        }
    }

    @Test
    public void voteSwipesRecordAndEmpty() {
        start(new Intent());
        View view = tab("Vote").getView();
        SwipeFlingAdapterView cards = view.findViewById(R.id.swipe_flind_adapter_view);
        waitUntil(() -> cards.getAdapter().getCount() > 0);
        for (int left = cards.getAdapter().getCount(); left > 0; left--) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(View.GONE, vis(view, R.id.tv_empty));
            if (left % 2 == 0) cards.getTopCardListener().selectLeft(); else cards.getTopCardListener().selectRight();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(left - 1, cards.getAdapter().getCount());
        }
        for (String event : new String[]{"SwipeCardDislike ", "SwipeCardLike "}) {
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith(event)));
        }
        assertEquals(View.VISIBLE, vis(view, R.id.tv_empty));
    }

    @Test
    public void pickImageTabsOpenRecommendationsWithIntention() {
        start(new Intent());
        for (String[] c : new String[][]{{"I think of you", "016E91"}, {"Pairs", null}}) {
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
                shadowOf(getApplication().getPackageManager()).installPackage(installed);
            }
            start(new Intent());
            View view = tab("Promo").getView();
            waitUntil(() -> text(view, R.id.tv_promo).length() > 0);
            assertEquals(headers[i], text(view, R.id.tv_promo));
            click(view, R.id.btn_try_me);
            assertTrue(started().getDataString().startsWith("https://play.google.com/store/apps/details?id=com.example."));
        }
    }

    @Test
    public void suggestionsSettingsToggleAddsRecipientTab() {
        AppConfiguration.enableTestMode();
        start(new Intent());
        assertNull(tab("Mother"));
        RecyclerView list = tab("Suggestions").getView().findViewById(R.id.recycler_items);
        View last = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals("Mom", text(last, R.id.tv_title));
        ((Switch) last.findViewById(R.id.sw_enabled)).setChecked(true);
        assertTrue(PrefManager.instance().isRecipientNotificationEnabled("Mother"));
        start(new Intent());
        assertNotNull(tab("Mother"));
    }

    @Test
    public void helpUsTabAndDialogStoreStarsAndOfferRatingSharingPromotions() {
        start(new Intent());
        View view = tab("HelpUs").getView();
        click(view, R.id.star1);
        assertFalse(AppRater.isShowAppRateDialog(main));
        click(view, R.id.star3);
        assertEquals(3, PrefManager.instance().getAppRating());
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star_orange, shadowOf(((ImageView) view.findViewById(R.id.star3)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, vis(view, R.id.rating_section));
        click(view, R.id.star5);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, vis(view, R.id.rating_section));
        assertEquals(View.VISIBLE, vis(view, R.id.tv_thanks));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ThankYouRateUsDialog"));
        click(view, R.id.btn_invite);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());

        getApplication().getSharedPreferences("app_rater", 0).edit().clear().commit();
        PrefManager.instance().setAppRating(0);
        waitUntil(() -> AppConfiguration.getAppPromos(main).size() == 2);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_help_us, 0);
        ShadowLooper.idleMainLooper();
        view = main.getSupportFragmentManager().findFragmentByTag("HelpUsDialog").getView();
        ViewGroup promotions = view.findViewById(R.id.promotion_container);
        assertEquals(2, promotions.getChildCount());
        promotions.getChildAt(1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.quotes", started().getDataString());
        assertEquals(View.VISIBLE, vis(view, R.id.btn_rate));
        click(view, R.id.star4);
        assertEquals(4, PrefManager.instance().getAppRating());
        assertEquals(View.GONE, vis(view, R.id.rating_section));
        click(view, R.id.star1);
        assertEquals(View.GONE, vis(view, R.id.btn_rate));
        click(view, R.id.star5);
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().findFragmentByTag("ThankYouRateUsDialog").getView().findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), started().getDataString());
        click(view, R.id.btn_share_facebook);
        assertEquals("market://details?id=com.facebook.katana", started().getDataString());
    }
}
