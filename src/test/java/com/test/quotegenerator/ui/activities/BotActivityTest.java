/*
 * Tests the bot chat screen, which is started either from the Categories tab or from an intent
 * carrying botName, imagePath and onBoarding extras. Each test waits for reply labels to appear in
 * the menu list and clicks them. When the bot hands off to a picker screen, pick starts that
 * screen from the pending intent and chooses an item so the conversation can go on. The tests then
 * check the answers stored in PrefManager, the rows shown in the chat, and which screen is
 * launched next.
 */
package com.test.quotegenerator.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.activities.stickers.StickersImagesActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BotActivityTest extends AppTest {

    /** The class of the activity the app starts next, once the bot's delayed steps have run. */
    private static String nextScreen() {
        // Peeking leaves the intent queued, so callers can still consume it with next() and read
        // its extras afterwards.
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName();
    }

    private static RecyclerView open(Intent intent) {
        BotActivity bot = start(BotActivity.class, intent);
        // The menu list may not exist right after start, so the helper waits for it before handing
        // it to callers.
        runUntil(() -> bot.findViewById(R.id.recycler_menu_items) != null);
        return bot.findViewById(R.id.recycler_menu_items);
    }

    /**
     * The themes/story image path given here is the value the skip path is later expected to
     * forward as image_path.
     */
    private static RecyclerView open(String botName, boolean onBoarding) {
        return open(new Intent(RuntimeEnvironment.getApplication(), BotActivity.class).putExtra("botName", botName)
                .putExtra("imagePath", "themes/story").putExtra("onBoarding", onBoarding));
    }

    /**
     * Resolves the picker class by name from the bot's pending intent, so the same helper serves
     * the theme, intention and image pickers.
     */
    @SuppressWarnings("unchecked")
    private static void pick(String item) throws Exception {
        Class<Activity> picker = (Class<Activity>) Class.forName(nextScreen());
        // next() consumes the intent that nextScreen only peeked, so the picker starts with
        // exactly the extras the bot sent.
        ViewGroup list = start(picker, next()).findViewById(R.id.recycler_menu_items);
        // The click is retried until the labelled row exists; null is passed for the image step,
        // where no particular label is wanted.
        runUntil(() -> click(list, item));
    }

    @Test
    public void storyPicksThemeIntentionAndImageThenSkipsToTheThemesStickers() throws Exception {
        ViewGroup categories = tab(start(StickersMainActivity.class, null), "Categories").getView().findViewById(R.id.recycler_menu_items);
        runUntil(() -> click(categories, "Story time"));
        // The Categories row must launch BotActivity with the story bot's name, and that same
        // intent is reused to open the chat.
        Intent story = next(BotActivity.class);
        assertEquals("storybot", story.getStringExtra("botName"));
        RecyclerView list = open(story);
        runUntil(() -> labels(list).contains("Let's go!"));
        // The first two reply labels are expected in the order Let's go!, Skip, with Skip at index
        // 1.
        assertEquals("Skip", labels(list).get(1));
        click(list, "Let's go!");
        // Theme, intention and image are picked in this order because each picker is launched only
        // after the previous answer.
        pick("Cute");
        pick("I love you");
        pick(null);
        runUntil(() -> labels(list).contains("Thanks, Kitten!"));
        PrefManager prefs = PrefManager.instance();
        assertEquals("themes/cute", prefs.getUserAnswer("ppFavouriteEmojiThemeI"));
        // The intention is stored as an id string rather than as the label picked.
        assertEquals("A47C10", prefs.getUserAnswer("ppFavouriteIntentionI"));
        assertTrue(prefs.getUserAnswer("ppFavouriteImage").contains("themes/cute/"));
        assertTrue(rows(list).contains("His friend loved it. The end!"));

        // The Skip reply remains clickable after the story has been told, and it hands off to the
        // theme's sticker images.
        click(list, "Skip");
        assertEquals(StickersImagesActivity.class.getName(), nextScreen());
        assertEquals("themes/story", next().getStringExtra("image_path"));
    }

    @Test
    public void skipsAfter13SecondsWithoutInteraction() {
        RecyclerView list = open("storybot", false);
        runUntil(() -> labels(list).contains("Let's go!"));
        // With no click, 13000 ms of idle scheduler time is enough for the bot to skip by itself
        // to the images screen.
        idleFor(13000);
        assertEquals(StickersImagesActivity.class.getName(), nextScreen());
    }

    @Test
    public void exitOnboardingStepOpensTheMainScreen() {
        // Starting with onBoarding true runs the onboarding bot, whose My friends reply is
        // expected to exit to the main screen.
        RecyclerView list = open("onboardingandroid", true);
        runUntil(() -> labels(list).contains("Great!"));
        click(list, "Great!");
        runUntil(() -> labels(list).contains("My friends"));
        click(list, "My friends");
        assertEquals(StickersMainActivity.class.getName(), nextScreen());
    }
}
