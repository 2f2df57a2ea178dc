/*
 * Tests the routes to popular texts: the side menu, the intention tabs, a recipient reminder, and
 * the Useful messages tab. Clicks are retried through tap until the rows have loaded.
 * pickIntention chooses an intention and returns the id that the popular-content screen is
 * launched with, so tests can compare ids. The send flows are taken to the point where the
 * send-chooser dialog appears.
 */
package com.test.quotegenerator.ui.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.ui.activities.pick.PickImageActivity;
import com.test.quotegenerator.ui.activities.pick.PickIntentionActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMostPopularActivity;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PopularContentActivityTest extends AppTest {

    /** Taps the row showing the text, or the first row for null. */
    private static void tap(RecyclerView list, String text) {
        // Waits for the first row so the click is not tried on an empty list, then retries until
        // the click succeeds.
        waitUntil(() -> row(list, 0) != null && click(list, text));
    }

    private static void tap(Activity screen, String text) {
        tap((RecyclerView) screen.findViewById(R.id.recycler_menu_items), text);
    }

    /**
     * Requires the popular screen to be in text mode and returns the preselected intention's id.
     */
    private static String pickIntention(String label) {
        tap(open(PickIntentionActivity.class), label);
        Intent popular = next(PopularContentActivity.class);
        assertTrue(popular.getBooleanExtra("text_mode", false));
        return popular.<Intention>getParcelableExtra("preselectedIntention").getIntentionId();
    }

    private static RecyclerView list(StickersMainActivity main, String tab) {
        return tab(main, tab).getView().findViewById(R.id.recycler_menu_items);
    }

    @Test
    public void sideMenuPopularTextIsSentWithAPickedPictureAndPopularImagesAreTheMostPopular() {
        StickersMainActivity main = start(StickersMainActivity.class, null);
        main.findViewById(R.id.menu_popular_texts).performClick();
        PopularContentActivity texts = open(PopularContentActivity.class);
        // Order matters: an intention is picked first, then a text on the popular screen, then the
        // first picture, after which the send chooser opens.
        tap(open(PickIntentionActivity.class), "I love you");
        tap(texts, "I love you more every day.");
        tap(open(PickImageActivity.class), null);
        waitUntil(() -> dialog(texts, "SendChooserDialog") != null);

        main.findViewById(R.id.menu_popular_images).performClick();
        open(PopularContentActivity.class);
        // The popular-images menu entry goes through PopularContentActivity, which forwards to the
        // most-popular stickers screen.
        assertEquals(StickersMostPopularActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void tabsAndRecipientReminderOpenPopularTextsOfAnIntention() {
        // The recipient extras start the main screen as a reminder for that recipient, and the
        // intention ids picked are compared as opaque strings.
        StickersMainActivity main = start(StickersMainActivity.class, new Intent()
                .putExtra("recipient_id", "Mother").putExtra("recipient_relation", "9D42B0"));
        assertEquals("E6B7F2", pickIntention("Good morning"));
        // The Recipients tab row labelled Mom leads to a different intention id than the reminder
        // route.
        tap(list(main, "Recipients"), "Mom");
        assertEquals("016E91", pickIntention("I think of you"));
        tap(list(main, "Useful messages"), "Happy birthday");
        tap(open(PopularContentActivity.class), "Happy birthday! Enjoy your special day.");
    }

    @Test
    public void touchedTrendingMessageIsSent() {
        TrendingMessagesActivity activity = start(TrendingMessagesActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_menu_items);
        row(list, 0);
        List<String> texts = rows(list);
        // No trending text may appear twice: the set size equals the list size only without
        // duplicates.
        assertEquals(texts.size(), new HashSet<>(texts).size());
        tap(activity, null);
        waitUntil(() -> dialog(activity, "SendChooserDialog") != null);
    }
}
