package com.test.quotegenerator.chatbot;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.chatbot.model.BotSequence;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static com.test.quotegenerator.chatbot.ChatbotFragmentTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SequenceHandlerTest extends AppTest {

    private static final BotSequence SEQUENCE = new Gson().fromJson("{id: 's', steps: [{type: 'text', text: {en: 'one'}}, {type: 'skip'},"
            + "{type: 'text', text: {en: 'two'}, parameters: {delay: 2000}}],"
            + "commands: [{id: 'go', label: {en: 'Go'}, steps: [{type: 'text', text: {en: 'three'}}]}]}", BotSequence.class);

    private RecyclerView list;
    private boolean ended;

    /** A chat whose commands row has been laid out, so that its commands view exists. */
    private SequenceHandler handler() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(activity);
        ChatAdapter adapter = new ChatAdapter(activity, list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        run(() -> adapter.getBotCommandsView() != null);
        return new SequenceHandler("test", adapter, SEQUENCE, new SequenceHandler.SequenceListener() {
            @Override
            protected void onSequenceEnd() {
                ended = true;
            }
        });
    }

    static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsEachStepAfterATypingRowThenTheCommands() throws Exception {
        handler().startStep();
        assertEquals(2, list.getAdapter().getItemCount());
        idleFor(600);
        assertEquals(asList("one"), rows(list));
        idleFor(1200);
        assertEquals(3, list.getAdapter().getItemCount());
        idleFor(2000);
        run(() -> !labels(list).isEmpty());
        assertEquals(asList("one", "two"), rows(list));
        assertEquals(asList("Go", "Skip"), labels(list));
        click(list, "Go");
        run(() -> ended);
        assertEquals(asList("one", "two", "Go", "three"), rows(list));
    }

    @Test
    public void replayShowsTheStepsAtOnceThenTheCommands() throws Exception {
        SequenceHandler handler = handler();
        handler.setSimulation(true);
        handler.startStep();
        assertEquals(asList("one", "two"), rows(list));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(asList("Go", "Skip"), labels(list));
        click(list, "Skip");
        assertTrue(ended);
    }
}
