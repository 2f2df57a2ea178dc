/*
 * Retrofit endpoints for sticker messaging: post a SendMessage, list the messages for a Facebook
 * id and device id, and list sticker pals.
 */
package com.test.quotegenerator.io.services;

import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.io.model.messaging.SendMessage;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MessagingService {
    @POST("messages")
    Call<ResponseBody> sendMessage(@Body SendMessage message);

    @GET("messages")
    Call<List<SendMessage>> getMessages(@Query("facebookId") String facebookId, @Query("deviceId") String deviceId);

    /**
     * QueryMap adds each map entry as its own query parameter next to deviceId, so filters can
     * vary without new methods.
     */
    @GET("stickerpals")
    Call<List<UserProfile>> getStickerPals(@Query("deviceId") String deviceId, @QueryMap Map<String, String> params);
}
