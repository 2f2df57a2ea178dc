/*
 * Retrofit endpoints of the core content API: quotes, texts, intentions and user profiles. Every
 * call passes an area query parameter. Several methods share a path and differ only in which query
 * they fill.
 */
package com.test.quotegenerator.io.services;

import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.io.model.texts.Quote;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CoreApiService {
    @GET("core/quotes")
    Call<List<Quote>> getQuotes(@Query("area") String area, @Query("intention") String intentionId);

    @GET("core/texts")
    Call<List<Quote>> getQuotesFromRealizations(@Query("area") String area, @Query("prototypes") String prototypeId);

    /**
     * Same request as the other two core/texts methods. All three send their argument as the
     * prototypes query, so they differ only in name.
     */
    @GET("core/texts")
    Call<List<Quote>> getQuotesFromPrototypes(@Query("area") String area, @Query("prototypes") String prototypeIds);

    @GET("core/texts")
    Call<List<Quote>> getTextByPrototypeId(@Query("area") String area, @Query("prototypes") String prototypeId);

    @GET("core/intentions")
    Call<List<Intention>> getIntentions(@Query("area") String area);

    /**
     * Same path as getUserById. This one looks the user up by the deviceId query instead of
     * facebookId.
     */
    @GET("core/user")
    Call<UserProfile> getUserByDeviceId(@Query("area") String area, @Query("deviceId") String deviceId);

    @GET("core/user")
    Call<UserProfile> getUserById(@Query("area") String area, @Query("facebookId") String userId);

    @GET("core/users")
    Call<List<UserProfile>> searchUsers(@Query("area") String area, @Query("text") String text);
}
