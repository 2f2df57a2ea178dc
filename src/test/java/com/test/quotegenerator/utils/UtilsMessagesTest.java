/*
 * Tests the quote and recipient filters of UtilsMessages on small lists parsed from inline JSON by
 * Gson. Between calls the tests change settings through setConfig, PrefManager and the app
 * language, so each assertion depends on the state the lines before it left.
 */
package com.test.quotegenerator.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.recipients.Recipient;
import com.test.quotegenerator.io.model.texts.Quote;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UtilsMessagesTest extends AppTest {

    /**
     * The anonymous TypeToken subclass keeps the generic List<Quote> type, which Gson needs to
     * build Quote objects rather than maps.
     */
    private static List<Quote> quotes(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Quote>>() {
        }.getType());
    }

    private static List<String> ids(List<Quote> quotes) {
        return quotes.stream().map(Quote::getTextId).collect(Collectors.toList());
    }

    @Test
    public void filtersBySenderPoliteFormAndLanguage() {
        List<Quote> all = quotes("[{textId: 'H', sender: 'H', culture: 'en-US', politeForm: 'T'},"
                + "{textId: 'F', sender: 'F', culture: 'en-US', politeForm: 'T'},"
                + "{textId: 'V', sender: 'H', culture: 'en-GB', politeForm: 'V'},"
                + "{textId: 'fr', sender: 'H', culture: 'fr-FR', politeForm: 'T'}]");
        // Under the default settings, gender 0 keeps the 'H' sender quotes in English cultures
        // (en-US and en-GB), so 'F' and 'fr' drop out, while gender 1 keeps only 'F'. Passing
        // false as the third argument lets the French quote through too.
        assertEquals(List.of("H", "V"), ids(UtilsMessages.filterQuotes(all, 0)));
        assertEquals(List.of("F"), ids(UtilsMessages.filterQuotes(all, 1)));
        assertEquals(List.of("H", "V", "fr"), ids(UtilsMessages.filterQuotes(all, 0, false)));
        // With filterByPoliteForm on, 'V', whose politeForm is V, drops out and only 'H' is left.
        setConfig("filterByPoliteForm", true);
        assertEquals(List.of("H"), ids(UtilsMessages.filterQuotes(all, 0)));
        // filterQuotesByGenderOnly reads the gender stored in PrefManager, so selecting 1 leaves
        // only the 'F' sender.
        PrefManager.instance().setSelectedGender(1);
        assertEquals(List.of("F"), ids(UtilsMessages.filterQuotesByGenderOnly(all)));
        // After the app language switches to French, only the fr-FR quote is left for gender 0.
        Utils.setLanguage(RuntimeEnvironment.getApplication(), Utils.FRENCH);
        assertEquals(List.of("fr"), ids(UtilsMessages.filterQuotes(all, 0)));
    }

    @Test
    public void popularTextsAreSharedOnesMostSharedFirst() {
        List<Quote> all = quotes("[{textId: 'a', shareCount: 2}, {textId: 'b', shareCount: 0}, {textId: 'c', shareCount: 7}]");
        // 'b' has a shareCount of 0 and is left out; the rest are ordered 7 before 2.
        assertEquals(List.of("c", "a"), ids(UtilsMessages.filterPopularTexts(all)));
    }

    @Test
    public void randomPickFollowsWeights() {
        // The assertion expects the weight-0 entry to be picked between 100 and 300 times out of
        // 2000, about a tenth of the time, so a weight of 0 does not exclude it. A single entry
        // always gives index 0.
        List<Quote> all = quotes("[{weight: 0}, {weight: 9}]");
        int[] picks = new int[2];
        for (int i = 0; i < 2000; i++) {
            picks[UtilsMessages.getRandomIndexBasedOnWeight(all)]++;
        }
        assertTrue(picks[0] > 100 && picks[0] < 300);
        assertEquals(0, UtilsMessages.getRandomIndexBasedOnWeight(quotes("[{weight: 5}]")));
    }

    @Test
    public void recipientsGetRelationTypeAndGenderFilter() {
        String json = "[{id: 'SweetheartM', gender: 'H'}, {id: 'SweetheartF', gender: 'F'}, {id: 'Mother', relationTypeTag: '9D42B0'}]";
        List<Recipient> recipients = new Gson().fromJson(json, new TypeToken<List<Recipient>>() {
        }.getType());
        // The first pass keeps all three recipients and gives SweetheartM, which has no tag, the
        // configured relation type, while Mother keeps its own '9D42B0'.
        UtilsMessages.filterAndUpdateRecipients(recipients);
        assertEquals(3, recipients.size());
        assertEquals(AppConfiguration.getRelationType(), recipients.get(0).getRelationTypeTag());
        assertEquals("9D42B0", recipients.get(2).getRelationTypeTag());
        // With genderRelatedRecipientType on, the second pass drops one Sweetheart entry, leaving
        // two recipients with SweetheartM first.
        setConfig("genderRelatedRecipientType", true);
        UtilsMessages.filterAndUpdateRecipients(recipients);
        assertEquals("SweetheartM", recipients.get(0).getId());
        assertEquals(2, recipients.size());
        // Each of the four letters flips: INTJ gives ESFP.
        assertEquals("ESFP", UtilsMessages.getOppositeMBTI("INTJ"));
    }
}
