/*
 * Tests a sequence handler on a bare chat list with a fixed sequence: text "one", a skip step, and
 * text "two" delayed by 2000 ms, plus one "Go" command. A live run shows the texts over time and
 * ends by offering "Go" and "Skip". Simulation mode puts the texts in place at once. Choosing
 * either command ends the sequence, and the listener records that in the ended flag.
 */
package com.test.quotegenerator.chatbot;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.chatbot.model.BotSequence;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SequenceHandlerTest extends AppTest {

    private static final BotSequence SEQUENCE = new Gson().fromJson("{id: 's', steps: [{type: 'text', text: {en: 'one'}}, {type: 'skip'},"
            + "{type: 'text', text: {en: 'two'}, parameters: {delay: 2000}}],"
            + "commands: [{id: 'go', label: {en: 'Go'}, steps: [{type: 'text', text: {en: 'three'}}]}]}", BotSequence.class);

    private RecyclerView list;
    private boolean ended;

    /** A chat whose commands row has been laid out, so that its commands view exists. */
    private SequenceHandler handler() {
        AppCompatActivity activity = start(AppCompatActivity.class, null);
        list = new RecyclerView(activity);
        ChatAdapter adapter = new ChatAdapter(activity, list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        runUntil(() -> adapter.getBotCommandsView() != null);
        // The listener only records that the sequence ended, which the tests wait for or assert.
        return new SequenceHandler("test", adapter, SEQUENCE, new SequenceHandler.SequenceListener() {
            @Override
            protected void onSequenceEnd() {
                ended = true;
            }
        });
    }

    @Test
    public void showsEachStepAfterATypingRowThenTheCommands() {
        handler().startStep();
        // Right after startStep there are two items, and "one" appears within 600 ms.
        assertEquals(2, list.getAdapter().getItemCount());
        idleFor(600);
        assertEquals(asList("one"), rows(list));
        // By 1800 ms a third item shows that "two" is on its way; the skip step adds no text.
        idleFor(1200);
        assertEquals(3, list.getAdapter().getItemCount());
        // After the 2000 ms delay "two" is in place, and the commands follow as the sequence's own
        // command plus Skip.
        idleFor(2000);
        runUntil(() -> !labels(list).isEmpty());
        assertEquals(asList("one", "two"), rows(list));
        assertEquals(asList("Go", "Skip"), labels(list));
        click(list, "Go");
        runUntil(() -> ended);
        // The chosen label is added as a row before the command's own step.
        assertEquals(asList("one", "two", "Go", "three"), rows(list));
    }

    @Test
    public void replayShowsTheStepsAtOnceThenTheCommands() {
        SequenceHandler handler = handler();
        // In simulation both texts are in place as soon as startStep returns, with no typing
        // delay.
        handler.setSimulation(true);
        handler.startStep();
        assertEquals(asList("one", "two"), rows(list));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(asList("Go", "Skip"), labels(list));
        click(list, "Skip");
        // Choosing Skip ends the sequence at once, without idling.
        assertTrue(ended);
    }
}
