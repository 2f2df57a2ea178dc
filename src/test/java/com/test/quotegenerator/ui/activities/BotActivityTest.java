package com.test.quotegenerator.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.activities.stickers.StickersImagesActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import static com.test.quotegenerator.chatbot.ChatbotFragmentTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The story bot: a theme with an extra path opens BotActivity, which runs that bot in story mode. */
public class BotActivityTest extends AppTest {

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    static String next() throws Exception {
        run(() -> app().peekNextStartedActivity() != null);
        return app().peekNextStartedActivity().getComponent().getClassName();
    }

    static RecyclerView open(Intent intent) throws Exception {
        BotActivity bot = Robolectric.buildActivity(BotActivity.class, intent).setup().get();
        run(() -> bot.findViewById(R.id.recycler_menu_items) != null);
        return bot.findViewById(R.id.recycler_menu_items);
    }

    static RecyclerView open(String botName, boolean onBoarding) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), BotActivity.class).putExtra("botName", botName)
                .putExtra("imagePath", "themes/story").putExtra("onBoarding", onBoarding));
    }

    @SuppressWarnings("unchecked")
    static void pick(String item) throws Exception {
        Class<Activity> picker = (Class<Activity>) Class.forName(next());
        ViewGroup list = Robolectric.buildActivity(picker, app().getNextStartedActivity()).setup().get().findViewById(R.id.recycler_menu_items);
        run(() -> click(list, item));
    }

    @Test
    public void storyPicksThemeIntentionAndImageThenSkipsToTheThemesStickers() throws Exception {
        ViewGroup pager = main().get().findViewById(R.id.vp_items);
        run(() -> pager.getChildCount() > 0 && click(pager.getChildAt(0).findViewById(R.id.recycler_menu_items), "Story time"));
        assertEquals("storybot", app().peekNextStartedActivity().getStringExtra("botName"));
        RecyclerView list = open(app().getNextStartedActivity());
        run(() -> labels(list).contains("Let's go!"));
        assertEquals("Skip", labels(list).get(1));
        click(list, "Let's go!");
        pick("Cute");
        pick("I love you");
        pick(null);
        run(() -> labels(list).contains("Thanks, Kitten!"));
        PrefManager prefs = PrefManager.instance();
        assertEquals("themes/cute", prefs.getUserAnswer("ppFavouriteEmojiThemeI"));
        assertEquals("A47C10", prefs.getUserAnswer("ppFavouriteIntentionI"));
        assertTrue(prefs.getUserAnswer("ppFavouriteImage").contains("themes/cute/"));
        assertTrue(rows(list).contains("His friend loved it. The end!"));

        click(list, "Skip");
        assertEquals(StickersImagesActivity.class.getName(), next());
        assertEquals("themes/story", app().getNextStartedActivity().getStringExtra("image_path"));
    }

    @Test
    public void skipsAfter13SecondsWithoutInteraction() throws Exception {
        RecyclerView list = open("storybot", false);
        run(() -> labels(list).contains("Let's go!"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(StickersImagesActivity.class.getName(), next());
    }

    @Test
    public void exitOnboardingStepOpensTheMainScreen() throws Exception {
        RecyclerView list = open("onboardingandroid", true);
        run(() -> labels(list).contains("Great!"));
        click(list, "Great!");
        run(() -> labels(list).contains("My friends"));
        click(list, "My friends");
        assertEquals(StickersMainActivity.class.getName(), next());
    }
}
