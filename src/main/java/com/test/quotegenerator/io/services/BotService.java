/*
 * Retrofit endpoints of the chat bot. They store a user property, evaluate a condition, fetch a
 * fragment, the next sequence or a search result as a BotSequence, get reply suggestions for a
 * typed message, and clear a bot's history. Each method returns a Call that has not run yet, so
 * the caller chooses execute or enqueue.
 */
package com.test.quotegenerator.io.services;

import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.chatbot.model.ChatMessage;
import com.test.quotegenerator.chatbot.model.SearchRequest;
import com.test.quotegenerator.io.model.requests.Condition;
import com.test.quotegenerator.io.model.requests.FragmentRequest;
import com.test.quotegenerator.io.model.requests.Result;
import com.test.quotegenerator.io.model.requests.SequenceRequest;
import com.test.quotegenerator.io.model.requests.UserInfo;
import com.test.quotegenerator.io.model.requests.UserProperty;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The device is the "DeviceId" header ApiClient adds to every request. */
public interface BotService {
    @POST("bot/property")
    Call<ResponseBody> postUserProperty(@Body UserProperty property);

    /**
     * The Condition expression is checked against the user's stored properties, and Result.result
     * carries the answer.
     */
    @POST("bot/condition")
    Call<Result> evaluateCondition(@Body Condition condition);

    @POST("bot/fragment")
    Call<BotSequence> getFragment(@Body FragmentRequest request);

    @POST("bot/next")
    Call<BotSequence> getNextSequence(@Body SequenceRequest request);

    @POST("bot/search")
    Call<BotSequence> searchBotSequence(@Body SearchRequest request);

    /**
     * The user's text travels in the query string, while the other bot calls post a body.
     */
    @GET("bot/suggestion")
    Call<List<ChatMessage.BotMessage>> getBotSuggestion(@Query("text") String userMessage);

    @POST("bot/clear")
    Call<ResponseBody> clearBotHistory(@Body UserInfo userInfo);
}
