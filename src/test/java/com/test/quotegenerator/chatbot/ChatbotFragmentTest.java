package com.test.quotegenerator.chatbot;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.model.requests.SequenceRequest;
import com.test.quotegenerator.io.model.requests.UserInfo;
import com.test.quotegenerator.io.model.requests.UserProperty;
import com.test.quotegenerator.io.services.BotService;
import com.test.quotegenerator.ui.activities.stickers.StickersMainActivity;
import com.test.quotegenerator.ui.adapters.StickersMainPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The survey-bot and Ask-huggy tabs; the helpers serve the other bot tests too. */
public class ChatbotFragmentTest extends AppTest {

    /** waitUntil that also runs tasks due within a second (frames, step delays), not the long timers. */
    public static void run(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            looper.idle();
            long wait = looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            if (condition.getAsBoolean()) return;
            assertTrue(System.currentTimeMillis() < end);
            if (wait > 0 && wait <= 1000) looper.idleFor(Duration.ofMillis(wait));
            else Thread.sleep(20);
        }
    }

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    public static List<String> rows(RecyclerView list) {
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (type != R.layout.item_bot_commands_container && type != R.layout.item_bot_typing) {
                ChatAdapter.Holder holder = adapter.createViewHolder(list, type);
                adapter.bindViewHolder(holder, i);
                texts(holder.itemView, out);
            }
        }
        return out;
    }

    public static ViewGroup commands(ViewGroup list) {
        for (int i = 0; list instanceof RecyclerView && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((RecyclerView) list).getChildViewHolder(row).getItemViewType() == R.layout.item_bot_commands_container) {
                return (ViewGroup) ((ViewGroup) row).getChildAt(0);
            }
        }
        return null;
    }

    public static List<String> labels(RecyclerView list) {
        return commands(list) == null ? new ArrayList<>() : texts(commands(list), new ArrayList<>());
    }

    /** Clicks the command, or else the list item, showing the text (any item for null). */
    public static boolean click(ViewGroup list, String text) {
        ViewGroup items = commands(list) != null ? commands(list) : list;
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if ((text == null || texts(item, new ArrayList<>()).contains(text)) && clickFirst(item)) return true;
        }
        return false;
    }

    static boolean clickFirst(View view) {
        if (view.hasOnClickListeners()) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickFirst(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    public static ActivityController<StickersMainActivity> main() {
        return Robolectric.buildActivity(StickersMainActivity.class).setup();
    }

    static RecyclerView openTab(ActivityController<StickersMainActivity> main, boolean survey) throws Exception {
        ViewPager pager = main.get().findViewById(R.id.vp_items);
        StickersMainPagerAdapter tabs = (StickersMainPagerAdapter) pager.getAdapter();
        int index = survey ? tabs.getSurveyBotIndex() : tabs.getAskHuggyIndex();
        pager.setCurrentItem(index);
        run(() -> tabs.getItem(index).getView() != null);
        return tabs.getItem(index).getView().findViewById(R.id.recycler_menu_items);
    }

    static void type(RecyclerView list, String text) {
        View fragment = (View) list.getParent();
        ((EditText) fragment.findViewById(R.id.ed_message)).setText(text);
        fragment.findViewById(R.id.btn_send).performClick();
    }

    static BotService bots() {
        return ApiClient.getInstance().getBotService();
    }

    @Before
    public void resetBots() throws Exception {
        Field disabled = AppConfiguration.class.getDeclaredField("sDisabledBotRequests");
        disabled.setAccessible(true);
        ((Map<?, ?>) disabled.get(null)).clear();
        BotQuestionsManagerTest.newSession();
        bots().clearBotHistory(new UserInfo(AppConfiguration.getSurveyBotName())).execute();
        bots().clearBotHistory(new UserInfo(AppConfiguration.getHuggyBotName())).execute();
    }

    @Test
    public void surveyTabReplaysTheSavedSequenceThenVotesAndShowsTheResult() throws Exception {
        ActivityController<StickersMainActivity> first = main();
        RecyclerView shown = openTab(first, true);
        run(() -> labels(shown).contains("Dogs"));
        first.pause().stop().destroy();
        RecyclerView list = openTab(main(), true);
        run(() -> !labels(list).isEmpty());
        assertEquals(asList("Cats or dogs?"), rows(list));
        assertEquals(asList("Cats", "Dogs"), labels(list));
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.container_input_message).getVisibility());
        click(list, "Dogs");
        run(() -> labels(list).contains("Yes"));
        List<String> rows = rows(list);
        assertEquals(asList("Cats or dogs?", "Dogs"), rows.subList(0, 2));
        assertTrue(rows.get(2), rows.get(2).matches("\\d+% of everyone chose this\n\\d+% in your country\n"
                + "\\d+% of people of your gender\n\\d+% of people your age\n\\d+ votes"));
        assertEquals(asList("Woof! Good choice!", "Are you a morning person?"), rows.subList(3, 5));
    }

    @Test
    public void huggyTabAnswersTypedTextWithASuggestionAndItsMessageCommands() throws Exception {
        ActivityController<StickersMainActivity> main = main();
        RecyclerView list = openTab(main, false);
        run(() -> labels(list).contains("A friend"));
        type(list, "");
        type(list, "wonderful things");
        run(() -> labels(list).contains("Change the topic"));
        assertEquals(asList("wonderful things", "Have a wonderful day!", "Send"), rows(list).subList(2, 5));
        assertEquals(asList("Send", "Show me another one", "Change the topic", "Ask me something"), labels(list));
        click(list, "Send");
        run(() -> main.get().getSupportFragmentManager().findFragmentByTag("SendChooserDialog") != null);
        click(list, "Change the topic");
        run(() -> labels(list).contains("I love you"));
        click(list, "I think of you");
        run(() -> labels(list).contains("Show me another one"));
        click(list, "Show me another one");
        run(() -> labels(list).contains("Later"));
        assertEquals(asList("Change the topic", "I think of you", "I think of you every moment.", "Send", "Show me another one",
                "Did you know? A picture says more than words."), rows(list).subList(5, 11));
    }

    @Test
    public void typedTextFindsASequenceWhoseFragmentLinkNeedsTheServersCondition() throws Exception {
        RecyclerView list = openTab(main(), false);
        run(() -> labels(list).contains("A friend"));
        setGender("male");
        type(list, "a gift");
        run(() -> labels(list).contains("Later"));
        assertEquals(asList("a gift", "Looking for more ideas? Our tips are online.", "Read the tips",
                "Did you know? A picture says more than words."), rows(list).subList(2, 6));
        setGender("female");
        type(list, "a gift");
        run(() -> rows(list).contains("A little gift for you: a bouquet of stickers!"));
    }

    static void setGender(String gender) throws Exception {
        bots().postUserProperty(new UserProperty(AppConfiguration.getHuggyBotName(), "ppGender", gender)).execute();
    }

    @Test
    public void noMoreSequencesFallsBackToAQuestionAndTheDefaultCommands() throws Exception {
        for (int i = 0; i < 3; i++) bots().getNextSequence(new SequenceRequest(AppConfiguration.getSurveyBotName())).execute();
        RecyclerView list = openTab(main(), true);
        run(() -> !labels(list).isEmpty());
        assertTrue(AppConfiguration.isDisabledBotRequests(AppConfiguration.getSurveyBotName()));
        assertEquals(asList("Something sweet", "For a friend", "Good morning"), labels(list));
        assertEquals(1, rows(list).size());
        click(list, "Something sweet");
        run(() -> rows(list).size() == 5 && !labels(list).isEmpty());
        assertEquals(asList("Something sweet", "I love you more every day.", "Send"), rows(list).subList(1, 4));
    }
}
