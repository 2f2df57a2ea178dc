/*
 * Runs the Retrofit services behind ApiClient against the local test server and checks what they
 * return: remote and URL config, intentions, quotes, themes, picture listings and picture files,
 * the survey bot's sequence order and reset, and a vote round trip. It also checks DataLoader's
 * remote sequence loading and its local start-question queue, and DataManager's vote and
 * survey-result streams. Asynchronous results are collected through AtomicReference holders filled
 * by subscriptions, and the tests poll them with waitUntil.
 */
package com.test.quotegenerator.io;

import com.google.gson.Gson;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.AppTest;
import com.test.quotegenerator.R;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.chatbot.model.ChatMessage;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.DataLoader;
import com.test.quotegenerator.io.model.ThemeResponse;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.io.model.requests.SequenceRequest;
import com.test.quotegenerator.io.model.requests.UserInfo;
import com.test.quotegenerator.io.model.texts.Quote;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ApiClientTest extends AppTest {

    @Test
    public void servesConfigurationAndContent() throws Exception {
        ApiClient api = ApiClient.getInstance();
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        // The app's own name yields a config body; any other name yields a 404.
        assertNotNull(api.configService.getRemoteConfig(AppConfiguration.getApplicationName()).execute().body());
        assertEquals(404, api.configService.getRemoteConfig("OtherApp").execute().code());
        // The picture URL config points back at the same base URL, under pictures/.
        assertEquals(base + "pictures/", api.configService.getUrlConfig().execute().body().getUrl());

        List<String> ids = new ArrayList<>();
        for (Intention intention : api.getCoreApiService().getIntentions(AppConfiguration.getAppAreaId()).execute().body()) {
            ids.add(intention.getIntentionId());
        }
        // Intention ids served for the app's area, in this exact order.
        assertEquals(List.of("016E91", "A47C10", "C81E55", "E6B7F2"), ids);

        List<String> cultures = new ArrayList<>();
        // Every quote requested for intention A47C10 carries that id, and the cultures must cover
        // at least these three.
        for (Quote quote : api.getCoreApiService().getQuotes(AppConfiguration.getAppAreaId(), "A47C10").execute().body()) {
            assertEquals("A47C10", quote.getIntentionId());
            cultures.add(quote.getCulture());
        }
        assertTrue(cultures.containsAll(List.of("en-US", "fr-FR", "es-ES")));
        // Prototypes are requested as the comma-joined list "P02,P01". The result starts with
        // P02's texts and ends with P01's, so the request order is kept.
        List<Quote> texts = api.getCoreApiService().getQuotesFromPrototypes(AppConfiguration.getAppAreaId(), "P02,P01").execute().body();
        assertEquals("P02", texts.get(0).getPrototypeId());
        assertEquals("P01", texts.get(texts.size() - 1).getPrototypeId());

        // Takes the second theme (index 1) and checks its path and extra path joined by a space.
        ThemeResponse.Theme story = api.getStaticApiService().getThemesBefore().execute().body().getThemes().get(1);
        assertEquals("themes/story storybot", story.getPath() + " " + story.getExtraPath());

        List<String> pictures = api.getPictureService().getPicturesByPath("intentions/love").execute().body();
        // Listed paths are relative to pictures/ and start with the requested path. The first one
        // is then downloaded from base + "pictures/" to check it is served as PNG.
        assertTrue(pictures.get(0).startsWith("intentions/love/"));
        okhttp3.Response file = new OkHttpClient().newCall(new Request.Builder().url(base + "pictures/" + pictures.get(0)).build()).execute();
        assertEquals("image/png", file.header("Content-Type"));
        // The raw OkHttp response is closed by hand because it is not in a try-with-resources
        // block.
        file.close();
    }

    @Test
    public void botServesSequencesInOrderUntilExhausted() throws Exception {
        String bot = AppConfiguration.getSurveyBotName();
        ApiClient api = ApiClient.getInstance();
        // History is cleared first so the order starts at the first survey sequence, whatever
        // earlier tests did.
        api.getBotService().clearBotHistory(new UserInfo(bot)).execute();
        for (String id : List.of("survey-pets", "survey-morning", "survey-send")) {
            assertEquals(id, api.getBotService().getNextSequence(new SequenceRequest(bot)).execute().body().getId());
        }
        // After the three sequences the server refuses, with an error body naming
        // ERROR_NO_SEQUENCES. Clearing history again restarts at survey-pets.
        Response<BotSequence> exhausted = api.getBotService().getNextSequence(new SequenceRequest(bot)).execute();
        assertFalse(exhausted.isSuccessful());
        assertTrue(exhausted.errorBody().string().contains(AppConfiguration.ERROR_NO_SEQUENCES));
        api.getBotService().clearBotHistory(new UserInfo(bot)).execute();
        assertEquals("survey-pets", api.getBotService().getNextSequence(new SequenceRequest(bot)).execute().body().getId());

        AtomicReference<Object> loaded = new AtomicReference<>();
        // Both the success and the error callback write into the same holder, so waiting for a
        // non-null value covers either outcome; the value's type then shows which one came.
        DataLoader.instance().loadSequenceById("payment").subscribe(loaded::set, loaded::set);
        waitUntil(() -> loaded.get() != null);
        assertEquals("payment", ((BotSequence) loaded.get()).getId());
        // Reset before the second load, or the wait below would end at once on the earlier payment
        // result.
        loaded.set(null);
        DataLoader.instance().loadSequenceById("no-such-fragment").subscribe(loaded::set, loaded::set);
        waitUntil(() -> loaded.get() != null);
        assertTrue(loaded.get() instanceof Throwable);

        List<String> local = new ArrayList<>();
        // Drains the local queue until getNextSequence returns null, and expects the four start
        // questions in this order.
        for (BotSequence sequence; (sequence = DataLoader.instance().getNextSequence()) != null; ) {
            local.add(sequence.getId());
        }
        assertEquals(List.of("ppSingle", "Country", "ppPets", "ppMorning"), local);
    }

    @Test
    public void voteReadsBackAsCounted() {
        // The question id carries a nanosecond stamp, so each run votes on a fresh question whose
        // count starts at zero.
        BotSequence question = new Gson().fromJson("{\"id\": \"q" + System.nanoTime()
                + "\", \"commands\": [{\"id\": \"yes\"}, {\"id\": \"no\"}]}", BotSequence.class);
        BotSequence answer = question.getCommands().get(0);
        AtomicReference<Boolean> voted = new AtomicReference<>();
        DataManager.vote(question, answer).subscribe(voted::set);
        waitUntil(() -> voted.get() != null);
        assertTrue(voted.get());
        AtomicReference<ChatMessage.VoteMessage> result = new AtomicReference<>();
        DataManager.getSurveyResult(question, answer).subscribe(result::set);
        waitUntil(() -> result.get() != null);
        // This single vote is every vote on the question, so the world percentage is 100.
        assertEquals(1, (int) result.get().getVoteCount());
        assertEquals(100, (int) result.get().getPercentWorld());
    }
}
