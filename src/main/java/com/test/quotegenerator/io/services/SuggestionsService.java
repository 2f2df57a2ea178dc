/*
 * Retrofit endpoints for daily suggestions, all on the suggestions path. Overloading lets two
 * methods share the name getDailySuggestions: one filters by recipient and device, the other by
 * recipient, intention and sender. The third method asks by variation number.
 */
package com.test.quotegenerator.io.services;

import com.test.quotegenerator.io.model.DailySuggestion;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SuggestionsService {
    @GET("suggestions")
    Call<List<DailySuggestion>> getDailySuggestions(@Query("recipient") String recipient, @Query("deviceId") String deviceId);

    @GET("suggestions")
    Call<List<DailySuggestion>> getDailySuggestions(@Query("recipient") String recipientId, @Query("intention") String intentionId, @Query("sender") String sender);

    @GET("suggestions")
    Call<List<DailySuggestion>> getDailySuggestionsWithVersion(@Query("variation") int variation);
}
