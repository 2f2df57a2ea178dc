/*
 * Drives the personality-type screens end to end: the start questionnaire paged in a ViewPager,
 * the type chooser with its welcome, hint, choose and preview panels, and the users, images and
 * messages lists that the preview links open. Answers and the chosen group are kept in
 * PrefManager, so a value stored before a screen starts changes what that screen shows. The
 * private open helper checks the intent just started, starts it as an activity and waits for its
 * list to reach an expected count. pickPictureAndSend finishes a message flow by choosing a
 * picture and checking the quote held by the send dialog.
 */
package com.test.quotegenerator.ui.activities.mbti;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.requests.Condition;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.activities.SettingsActivity;
import com.test.quotegenerator.ui.activities.pick.PickImageActivity;
import com.test.quotegenerator.ui.activities.pick.PickIntentionActivity;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.adapters.StickersMainPagerAdapter;
import com.test.quotegenerator.ui.fragments.tabs.StickerPalsFragment;
import com.test.quotegenerator.utils.Utils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class MbtiTest extends AppTest {

    @Test
    public void answersPageThroughTheQuestions() {
        // Presets one stored answer so the run starts from a known state; the titles below then
        // count four questions.
        PrefManager.instance().setUserAnswer("ppSingle", "false");
        QuestionsActivity activity = start(QuestionsActivity.class, null);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Question 1 of 4", toolbar.getTitle().toString());
        // Before any tap, the second answer of the first question is drawn bold and the first is
        // not.
        assertEquals(Typeface.DEFAULT_BOLD, answer(activity, 0, 1).getTypeface());
        assertFalse(answer(activity, 0, 0).getTypeface().isBold());
        // Each tap on an answer moves the pager on, as the title change to question 2 shows.
        answer(activity, 0, 0).performClick();
        assertEquals("Question 2 of 4", toolbar.getTitle().toString());
        answer(activity, 1, 1).performClick();
        // Picking the second answer of question 2 stores "United States" under the Country key.
        assertEquals("United States", PrefManager.instance().getUserAnswer("Country"));
        Condition posted = new Condition(AppConfiguration.getSurveyBotName(), "Country == United States");
        // Polls the bot service until it evaluates the Country condition as true, so the later
        // steps run only after the server side agrees with the stored answer. The IOException is
        // rethrown unchecked because the lambda cannot throw checked exceptions.
        waitUntil(() -> {
            try {
                return ApiClient.getInstance().getBotService().evaluateCondition(posted).execute().body().result;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        answer(activity, 2, 0).performClick();
        answer(activity, 3, 0).performClick();
        // After the last question the close button shows, and tapping it finishes the
        // questionnaire.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_close).getVisibility());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
        // every question answered unlocks the pals tab
        setConfig("sIsTestMode", true);
        assertTrue(((StickerPalsFragment) tab(start(StickersMainActivity.class, null), StickersMainPagerAdapter.STICKER_PALS_TAB)).isEnabled.get());
    }

    @Test
    public void chosenTypeLeadsToItsUsersImagesAndMessages() {
        // Yes leads to the choose panel; tapping the eighth type, at index 7, switches to the
        // preview panel, whose opposite label names ESTJ.
        Activity activity = start(MyersBriggsActivity.class, null);
        activity.findViewById(R.id.btn_yes).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_choose).getVisibility());
        ((ViewGroup) activity.findViewById(R.id.container_mbti)).getChildAt(7).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_preview).getVisibility());
        assertEquals("Your opposites (ESTJ)", ((TextView) activity.findViewById(R.id.tv_mbti_people_opposite)).getText().toString());

        // Each preview link starts a list activity with a type in MBTI_PARAMETER: the people and
        // messages links carry the chosen INFP with one row, and the opposite stickers link
        // carries ESTJ with three rows.
        activity.findViewById(R.id.tv_mbti_people).performClick();
        Activity users = open(UsersActivity.class, "INFP", 1);
        assertEquals("INFP", ((Toolbar) users.findViewById(R.id.toolbar)).getTitle().toString());
        activity.findViewById(R.id.tv_mbti_stickers_opposite).performClick();
        open(ImagesActivity.class, "ESTJ", 3);
        activity.findViewById(R.id.tv_mbti_messages).performClick();
        open(MessagesActivity.class, "INFP", 1);
    }

    @Test
    public void hintBackAndAllTypes() {
        Activity activity = start(MyersBriggsActivity.class, null);
        // No shows the hint panel, and back returns to the welcome panel instead of closing;
        // picking the first type, at index 0, hides the opposite container.
        activity.findViewById(R.id.btn_no).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_hint).getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_welcome).getVisibility());
        activity.findViewById(R.id.btn_yes).performClick();
        ((ViewGroup) activity.findViewById(R.id.container_mbti)).getChildAt(0).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.container_opposite).getVisibility());
    }

    @Test
    public void settingsShowTheStoredAllTypesWithEveryPalAndATappedMessageIsSent() {
        // Group 0 is stored first, so the type screen opened from settings goes straight to the
        // preview panel, and its lists are labelled "All types" with five rows each.
        PrefManager.instance().setMbtiGroup(0);
        start(SettingsActivity.class, null).findViewById(R.id.tv_mbti).performClick();
        Activity activity = open(MyersBriggsActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_preview).getVisibility());
        activity.findViewById(R.id.tv_mbti_people).performClick();
        open(UsersActivity.class, "All types", 5);
        // Loads the sticker menu items so that the category items checked below can become
        // non-empty; the tap on the message is retried until they exist and the row is found.
        DataManager.requestStickersMenuItems().subscribe();
        activity.findViewById(R.id.tv_mbti_messages).performClick();
        Activity messages = open(MessagesActivity.class, "All types", 5);
        RecyclerView texts = messages.findViewById(R.id.recycler_menu_items);
        row(texts, 4);
        waitUntil(() -> !DataManager.getCategoryItems().isEmpty() && click(texts, "Good morning! Did you sleep well?"));
        pickPictureAndSend(messages, "Good morning! Did you sleep well?");
        // an intention that is no sticker category is picked first
        click(texts, "Have a wonderful day!");
        row(open(PickIntentionActivity.class).findViewById(R.id.recycler_menu_items), 0).performClick();
        pickPictureAndSend(messages, "Have a wonderful day!");
    }

    @Test
    public void firstStartAsksTheTypeInPickModeThenTheQuestions() {
        // With asking on start switched on, the main screen opens the type screen; No finishes it,
        // and the questionnaire follows with its skip button visible.
        setConfig("askMBTIOnStart", true);
        start(StickersMainActivity.class, null);
        MyersBriggsActivity mbti = open(MyersBriggsActivity.class);
        mbti.findViewById(R.id.btn_no).performClick();
        assertTrue(mbti.isFinishing());
        QuestionsActivity questions = open(QuestionsActivity.class);
        assertEquals(View.VISIBLE, questions.findViewById(R.id.btn_skip).getVisibility());
        start(StickersMainActivity.class, null);
        // Drains every remaining started intent; none may target the type screen, so the second
        // start of the main screen does not ask again.
        for (Intent started; (started = next()) != null; ) {
            assertNotEquals(MyersBriggsActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /**
     * Chooses a picture in the picker and waits for the send chooser on the messages screen. It
     * then reads the dialog's private selectedQuote field through reflection to compare it with
     * the tapped text, and dismisses the dialog and idles so the next step begins with no dialog
     * open.
     */
    private static void pickPictureAndSend(Activity messages, String text) {
        ViewGroup pictures = open(PickImageActivity.class).findViewById(R.id.recycler_menu_items);
        runUntil(() -> click(pictures, null));
        waitUntil(() -> dialog((FragmentActivity) messages, "SendChooserDialog") != null);
        assertEquals(text, ReflectionHelpers.<Quote>getField(dialog((FragmentActivity) messages, "SendChooserDialog"), "selectedQuote").getContent());
        dialog((FragmentActivity) messages, "SendChooserDialog").dismiss();
        idle();
    }

    /**
     * Finds the answer view by the question's text rather than by page index, since the
     * ViewPager's children need not be in question order. The text comes from the configured start
     * questions, localized the same way the screen shows it.
     */
    private static TextView answer(Activity activity, int question, int answer) {
        ViewPager pager = activity.findViewById(R.id.vp_items);
        String text = Utils.getLocalizedLabel(AppConfiguration.getStartQuestions().get(question).getSteps().get(0).getText());
        for (int i = 0; ; i++) {
            View page = pager.getChildAt(i);
            if (text.contentEquals(((TextView) page.findViewById(R.id.tv_question)).getText())) {
                return ((ViewGroup) page.findViewById(R.id.container_answers)).getChildAt(answer).findViewById(R.id.tv_text);
            }
        }
    }

    /**
     * Checks that the next started intent targets the expected class and carries the expected
     * type, then starts that activity from it. It waits until the list has an adapter holding
     * exactly the expected count, for example 5 rows for "All types".
     */
    private static Activity open(Class<? extends Activity> type, String mbti, int items) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(mbti, intent.getStringExtra(MyersBriggsActivity.MBTI_PARAMETER));
        Activity screen = start(type, intent);
        RecyclerView list = screen.findViewById(R.id.recycler_menu_items);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == items);
        return screen;
    }
}
