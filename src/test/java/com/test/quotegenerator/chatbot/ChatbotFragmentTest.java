/*
 * Drives the survey tab and the "Ask huggy" tab of the main sticker screen end to end against the
 * test content server. Helpers find a tab's message list, type into the fragment's input and press
 * send. Before each test the disabled-bot map, the question manager singleton and both bots'
 * server histories are cleared, so every test starts from an empty conversation. The tests cover
 * replaying a saved survey sequence and voting, no further steps after destroy, and keeping the
 * bot across recreation. They also cover fallbacks when the server is down or out of sequences,
 * and suggestions with their commands for typed text.
 */
package com.test.quotegenerator.chatbot;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galderen.stickerbliss.server.ContentServer;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.model.requests.SequenceRequest;
import com.test.quotegenerator.io.model.requests.UserInfo;
import com.test.quotegenerator.io.model.requests.UserProperty;
import com.test.quotegenerator.io.services.BotService;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChatbotFragmentTest extends AppTest {

    /**
     * Both tabs put their chat in a view with id recycler_menu_items inside the tab fragment's
     * root view.
     */
    private static RecyclerView openTab(StickersMainActivity main, boolean survey) {
        return tab(main, survey ? "Bot survey" : "Ask huggy").getView().findViewById(R.id.recycler_menu_items);
    }

    private static void type(RecyclerView list, String text) {
        // The list's parent is taken to be the fragment layout that also holds the message field
        // and the send button.
        View fragment = (View) list.getParent();
        ((EditText) fragment.findViewById(R.id.ed_message)).setText(text);
        fragment.findViewById(R.id.btn_send).performClick();
    }

    private static BotService bots() {
        return ApiClient.getInstance().getBotService();
    }

    /**
     * Static state would otherwise carry over between tests, and the histories are cleared with
     * blocking execute() calls so the server is reset before any activity starts.
     */
    @Before
    public void resetBots() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(AppConfiguration.class, "sDisabledBotRequests")).clear();
        ReflectionHelpers.setStaticField(BotQuestionsManager.class, "instance", null);
        bots().clearBotHistory(new UserInfo(AppConfiguration.getSurveyBotName())).execute();
        bots().clearBotHistory(new UserInfo(AppConfiguration.getHuggyBotName())).execute();
    }

    @Test
    public void surveyTabReplaysTheSavedSequenceThenVotesAndShowsTheResult() throws Exception {
        ActivityController<StickersMainActivity> first = Robolectric.buildActivity(StickersMainActivity.class).setup();
        RecyclerView shown = openTab(first.get(), true);
        runUntil(() -> labels(shown).contains("Dogs"));
        // The first screen is torn down once the options have arrived, so the second screen has to
        // rebuild the conversation rather than reuse the same fragment.
        first.pause().stop().destroy();
        RecyclerView list = openTab(start(StickersMainActivity.class, null), true);
        runUntil(() -> !labels(list).isEmpty());
        assertEquals(asList("Cats or dogs?"), rows(list));
        assertEquals(asList("Cats", "Dogs"), labels(list));
        // While survey options are offered, the text input is hidden.
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.container_input_message).getVisibility());
        click(list, "Dogs");
        runUntil(() -> labels(list).contains("Yes"));
        List<String> rows = rows(list);
        assertEquals(asList("Cats or dogs?", "Dogs"), rows.subList(0, 2));
        // The percentages and vote count vary, so the result row is matched by pattern, and its
        // text is used as the failure message.
        assertTrue(rows.get(2), rows.get(2).matches("\\d+% of everyone chose this\n\\d+% in your country\n"
                + "\\d+% of people of your gender\n\\d+% of people your age\n\\d+ votes"));
        assertEquals(asList("Woof! Good choice!", "Are you a morning person?"), rows.subList(3, 5));
    }

    @Test
    public void aDestroyedChatRunsNoMoreSteps() {
        ActivityController<StickersMainActivity> main = Robolectric.buildActivity(StickersMainActivity.class).setup();
        RecyclerView list = openTab(main.get(), false);
        runUntil(() -> list.getAdapter().getItemCount() == 2);
        main.pause().stop().destroy();
        idleFor(5000);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedChatKeepsItsBot() {
        ActivityController<StickersMainActivity> main = Robolectric.buildActivity(StickersMainActivity.class).setup();
        runUntil(() -> labels(openTab(main.get(), false)).contains("A friend"));
        main.recreate();
        List<String> bots = new ArrayList<>();
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatbotFragment) bots.add(ReflectionHelpers.getField(fragment, "botName"));
        }
        assertTrue(bots.toString(), bots.contains(AppConfiguration.getHuggyBotName()) && !bots.contains(null));
    }

    @Test
    public void typedTextWithTheServerDownFallsBackToAQuestion() throws Exception {
        RecyclerView list = openTab(start(StickersMainActivity.class, null), false);
        runUntil(() -> labels(list).contains("A friend"));
        // The finally block restarts the server even if the fallback never appears, so later tests
        // still have it.
        ContentServer.stop();
        try {
            type(list, "wonderful things");
            runUntil(() -> labels(list).contains("Good morning"));
        } finally {
            ContentServer.ensureStarted();
        }
    }

    @Test
    public void huggyTabAnswersTypedTextWithASuggestionAndItsMessageCommands() throws Exception {
        StickersMainActivity main = start(StickersMainActivity.class, null);
        RecyclerView list = openTab(main, false);
        runUntil(() -> labels(list).contains("A friend"));
        // The empty text adds no row: the typed text lands at index 2, right after the two rows
        // shown on opening.
        type(list, "");
        type(list, "wonderful things");
        runUntil(() -> labels(list).contains("Change the topic"));
        assertEquals(asList("wonderful things", "Have a wonderful day!", "Send"), rows(list).subList(2, 5));
        assertEquals(asList("Send", "Show me another one", "Change the topic", "Ask me something"), labels(list));
        click(list, "Send");
        // The Send command must open the SendChooserDialog before the next command is tried.
        runUntil(() -> dialog(main, "SendChooserDialog") != null);
        click(list, "Change the topic");
        runUntil(() -> labels(list).contains("I love you"));
        click(list, "I think of you");
        runUntil(() -> labels(list).contains("Show me another one"));
        click(list, "Show me another one");
        runUntil(() -> labels(list).contains("Later"));
        assertEquals(asList("Change the topic", "I think of you", "I think of you every moment.", "Send", "Show me another one",
                "Did you know? A picture says more than words."), rows(list).subList(5, 11));
    }

    @Test
    public void typedTextFindsASequenceWhoseFragmentLinkNeedsTheServersCondition() throws Exception {
        RecyclerView list = openTab(start(StickersMainActivity.class, null), false);
        runUntil(() -> labels(list).contains("A friend"));
        setGender("male");
        type(list, "a gift");
        runUntil(() -> labels(list).contains("Later"));
        assertEquals(asList("a gift", "Looking for more ideas? Our tips are online.", "Read the tips",
                "Did you know? A picture says more than words."), rows(list).subList(2, 6));
        setGender("female");
        type(list, "a gift");
        runUntil(() -> rows(list).contains("A little gift for you: a bouquet of stickers!"));
    }

    /**
     * Posts the ppGender user property for the huggy bot and blocks until the server has answered.
     */
    private static void setGender(String gender) throws Exception {
        bots().postUserProperty(new UserProperty(AppConfiguration.getHuggyBotName(), "ppGender", gender)).execute();
    }

    @Test
    public void noMoreSequencesFallsBackToAQuestionAndTheDefaultCommands() throws Exception {
        for (int i = 0; i < 3; i++) bots().getNextSequence(new SequenceRequest(AppConfiguration.getSurveyBotName())).execute();
        RecyclerView list = openTab(start(StickersMainActivity.class, null), true);
        runUntil(() -> !labels(list).isEmpty());
        assertTrue(AppConfiguration.isDisabledBotRequests(AppConfiguration.getSurveyBotName()));
        assertEquals(asList("Something sweet", "For a friend", "Good morning"), labels(list));
        assertEquals(1, rows(list).size());
        click(list, "Good morning");
        runUntil(() -> rows(list).size() == 5 && !labels(list).isEmpty());
        assertEquals(asList("Good morning", "Good morning! Did you sleep well?", "Send"), rows(list).subList(1, 4));
    }
}
