/*
 * Exercises how the bot question manager filters messages and recommendations, using Gson-parsed
 * fixtures. A message matches quotes by prototype id and takes the English quote's text id and
 * content over the French one. Each message or suggestion is handed out once, and then the manager
 * returns null. Opening a preview for a recommendation starts an activity that carries the full
 * image URL. The singleton is reset first, so texts handed out earlier in the same run do not
 * count.
 */
package com.test.quotegenerator.chatbot;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.chatbot.model.ChatMessage.BotMessage;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.DailySuggestion;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.utils.Utils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BotQuestionsManagerTest extends AppTest {

    /**
     * The TypeToken keeps the generic element type, so Gson builds a list of the real class rather
     * than of generic maps.
     */
    private static <T> List<T> parse(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void proposesEachTextOnceWithItsQuoteInTheUsersLanguage() {
        ReflectionHelpers.setStaticField(BotQuestionsManager.class, "instance", null);
        BotQuestionsManager manager = BotQuestionsManager.instance();
        List<Quote> quotes = parse("[{prototypeId: 'P1', textId: 'T1', content: 'Bonjour', culture: 'fr-FR'},"
                + "{prototypeId: 'P1', textId: 'T2', content: 'Hello', culture: 'en-US'}]", new TypeToken<List<Quote>>() {});
        List<BotMessage> messages = parse("[{prototypeId: 'P1'}, {prototypeId: 'P2'}]", new TypeToken<List<BotMessage>>() {});
        // A successful match copies the chosen quote's textId and content into the message itself.
        assertTrue(manager.messageContainQuote(messages.get(0), quotes));
        assertEquals(asList("T2", "Hello"), asList(messages.get(0).getTextId(), messages.get(0).getContent()));
        assertFalse(manager.messageContainQuote(messages.get(1), quotes));
        // Successive calls give the next unused message; once both have been handed out the result
        // is null.
        assertSame(messages.get(0), manager.getFilteredMessage(messages));
        assertSame(messages.get(1), manager.getFilteredMessage(messages));
        assertNull(manager.getFilteredMessage(messages));

        List<DailySuggestion> suggestions = parse("[{prototypeId: 'P1'}, {prototypeId: 'P3', textId: 'T3', content: 'Hi',"
                + "imageName: 'a.png'}]", new TypeToken<List<DailySuggestion>>() {});
        // The P1 suggestion, which has no text, is never returned, so P3 comes first; the second
        // call then returns null.
        BotMessage recommended = manager.getFilteredRecommendation(suggestions);
        assertEquals(asList("P3", "T3", "Hi", "a.png"), asList(recommended.getPrototypeId(), recommended.getTextId(),
                recommended.getContent(), recommended.getImageName()));
        assertNull(manager.getFilteredRecommendation(suggestions));

        // Previews are switched on so that opening one actually starts an activity, whose
        // image_url must be the full prefix followed by "a.png".
        PrefManager.instance().setShowPreview(true);
        manager.openMessagePreview(start(AppCompatActivity.class, null), recommended);
        assertEquals(Utils.getFullImagePrefix() + "a.png", next().getStringExtra("image_url"));
    }
}
