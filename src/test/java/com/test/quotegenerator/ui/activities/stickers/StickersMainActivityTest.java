/*
 * Tests the stickers main screen under Robolectric: the tab set and titles, the categories list,
 * the navigation drawer, toolbar menu actions, back-button handling, pull-to-refresh, and how
 * remote config values choose the tab order, the starting tab and the banner. Each test starts the
 * activity through the shared base helpers, then drives its views directly. Content loads
 * asynchronously, so each test waits for it before asserting.
 */
package com.test.quotegenerator.ui.activities.stickers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.model.RemoteConfig;
import com.test.quotegenerator.ui.activities.SettingsActivity;
import com.test.quotegenerator.ui.dialog.HelpUsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StickersMainActivityTest extends AppTest {

    /** Lets the drawer slide: its animation steps when the screen is drawn. */
    private static void settle(StickersMainActivity activity) {
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's current width and height, so each draw pass covers
        // the whole window, the drawer included.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Three rounds, each a draw followed by a second of idle time, give the slide several
        // frames to reach its end position before the caller reads the drawer state.
        for (int i = 0; i < 3; i++) {
            screen.draw(canvas);
            idleFor(1000);
        }
    }

    private static String tabTitle(StickersMainActivity activity, int index) {
        // String.valueOf turns a null tab text into the text "null", so a missing title fails by
        // mismatch instead of throwing.
        return String.valueOf(((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(index).getText());
    }

    @Test
    public void mainScreenTabsDrawerMenuBackAndCategories() {
        // No remote config is set, so the titles checked at indexes 0 and 2 are the order used
        // without one.
        AppConfiguration.setRemoteConfig(null);
        StickersMainActivity activity = start(StickersMainActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.vp_items);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // One tab per pager page: the tab strip is filled from the adapter.
        assertEquals(pager.getAdapter().getCount(), tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_categories_title), tabTitle(activity, 0));
        assertEquals(activity.getString(R.string.title_main_bot), tabTitle(activity, 2));

        RecyclerView categories = activity.findViewById(R.id.recycler_menu_items);
        // Categories arrive asynchronously, so the first title is read only once the list has laid
        // out a row.
        waitUntil(() -> categories.getChildCount() > 0);
        assertEquals("Cute", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // The drawer is taken as the first child of the content frame, because the test needs the
        // DrawerLayout itself to query its state.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The home item opens the drawer from the start edge, and settle lets the slide finish
        // before isDrawerOpen is checked.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // While the drawer is open, back closes it instead of leaving. isDrawerVisible is false
        // only once the drawer is fully off screen, not merely closing.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction runs the menu handler as a tap would, and next() returns the
        // intent it started.
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.action_help_us, 0);
        // The help dialog is found by its fragment tag, the class's simple name, and may appear
        // only after the main thread runs.
        waitUntil(() -> dialog(activity, HelpUsDialog.class.getSimpleName()) != null);

        // Back walks out in three steps: from page 3 it returns to page 0, on page 0 it only shows
        // the exit hint and keeps the activity, and a further back finishes it.
        pager.setCurrentItem(3);
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.back_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsARefreshableTabAndIsOffOnOthers() {
        StickersMainActivity activity = start(StickersMainActivity.class, null);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_layout);
        RecyclerView categories = activity.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> categories.getChildCount() > 0);
        RecyclerView.Adapter<?> before = categories.getAdapter();
        // The spinner is set by hand and the listener, which has no public getter, is read from
        // its private field and called directly, as a user pull would trigger it.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // A finished reload both stops the spinner and installs a new adapter instance, so
        // comparing with the saved adapter shows the list was rebuilt.
        waitUntil(() -> !refresh.isRefreshing() && categories.getAdapter() != before);
        // On the Promo tab, pull-to-refresh is disabled.
        tab(activity, "Promo");
        assertFalse(refresh.isEnabled());
    }

    @Test
    public void reshuffledSetStartsWithRecipients() {
        // With reshuffleTabs on, the recipients tab comes first and the bot tab moves from index 2
        // to index 5.
        setConfig("reshuffleTabs", true);
        StickersMainActivity activity = start(StickersMainActivity.class, null);
        assertEquals(activity.getString(R.string.recipients_tab), tabTitle(activity, 0));
        assertEquals(activity.getString(R.string.title_main_bot), tabTitle(activity, 5));
    }

    @Test
    public void resumeCountChoosesTheTabAndBannerComesFromTheSecondOpen() {
        // the app's own remote load must not replace this config
        configLoaded();
        // The config asks for tab 4 as the default and enables the consent and emoji-keyboard
        // options.
        AppConfiguration.setRemoteConfig(new Gson().fromJson("{\"defaultTabNumber\": 4, \"showEUConsent\": true, \"showEmojiKeyboardIcon\": true}", RemoteConfig.class));
        // Opening tab per launch: the first three launches land on tabs 0, 1 and 2, and only the
        // fourth lands on the configured tab 4.
        int[] expected = {0, 1, 2, 4};
        for (int i = 0; i < expected.length; i++) {
            StickersMainActivity activity = start(StickersMainActivity.class, null);
            assertEquals(expected[i], ((ViewPager) activity.findViewById(R.id.vp_items)).getCurrentItem());
            View banner = ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0);
            // The container holds no AdView on the first open and an AdView from the second open
            // on.
            assertEquals(i > 0, banner instanceof AdView);
        }
        // With the config cleared, the next launch lands on tab 1.
        AppConfiguration.setRemoteConfig(null);
        assertEquals(1, ((ViewPager) start(StickersMainActivity.class, null).findViewById(R.id.vp_items)).getCurrentItem());
    }
}
