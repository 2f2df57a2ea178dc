package com.test.quotegenerator.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.ui.activities.pick.PickImageActivity;
import com.test.quotegenerator.ui.activities.pick.PickIntentionActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMostPopularActivity;
import com.test.quotegenerator.ui.adapters.StickersMainPagerAdapter;

import org.junit.Test;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

public class PopularContentActivityTest extends AppTest {

    /** Taps the row showing the text, or the first picture when text is null. */
    private static void tap(Activity screen, String text) {
        tap((RecyclerView) screen.findViewById(R.id.recycler_menu_items), text);
    }

    private static void tap(RecyclerView list, String text) {
        waitUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = text == null ? list.getChildAt(0).findViewById(R.id.iv_image) : found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        return buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String pickIntention(Activity from, String label) {
        tap(follow(from, PickIntentionActivity.class), label);
        Intent popular = shadowOf(from).getNextStartedActivity();
        assertTrue(popular.getBooleanExtra("text_mode", false));
        return popular.<Intention>getParcelableExtra("preselectedIntention").getIntentionId();
    }

    private static RecyclerView tab(StickersMainActivity main, String name) {
        ViewPager pager = main.findViewById(R.id.vp_items);
        StickersMainPagerAdapter tabs = (StickersMainPagerAdapter) pager.getAdapter();
        int i = 0;
        while (!tabs.getTabName(i).equals(name)) {
            i++;
        }
        pager.setCurrentItem(i);
        shadowOf(getMainLooper()).idle();
        return tabs.getItem(i).getView().findViewById(R.id.recycler_menu_items);
    }

    @Test
    public void sideMenuPopularTextIsSentWithAPickedPictureAndPopularImagesAreTheMostPopular() {
        StickersMainActivity main = buildActivity(StickersMainActivity.class).setup().get();
        main.findViewById(R.id.menu_popular_texts).performClick();
        PopularContentActivity texts = follow(main, PopularContentActivity.class);
        tap(follow(texts, PickIntentionActivity.class), "I love you");
        tap(texts, "I love you more every day.");
        tap(follow(texts, PickImageActivity.class), null);
        waitUntil(() -> texts.getSupportFragmentManager().findFragmentByTag("SendChooserDialog") != null);

        main.findViewById(R.id.menu_popular_images).performClick();
        PopularContentActivity images = follow(main, PopularContentActivity.class);
        assertEquals(StickersMostPopularActivity.class.getName(), shadowOf(images).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsAndRecipientReminderOpenPopularTextsOfAnIntention() {
        StickersMainActivity main = buildActivity(StickersMainActivity.class, new Intent()
                .putExtra("recipient_id", "Mother").putExtra("recipient_relation", "9D42B0")).setup().get();
        assertEquals("E6B7F2", pickIntention(main, "Good morning"));
        tap(tab(main, "Recipients"), "Mom");
        assertEquals("016E91", pickIntention(main, "I think of you"));
        tap(tab(main, "Useful messages"), "Happy birthday");
        tap(follow(main, PopularContentActivity.class), "Happy birthday! Enjoy your special day.");
    }

    @Test
    public void touchedTrendingMessageIsSent() {
        TrendingMessagesActivity activity = buildActivity(TrendingMessagesActivity.class).setup().get();
        tap(activity, null);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SendChooserDialog") != null);
    }
}
