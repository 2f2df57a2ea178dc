/*
 * Retrofit endpoints for votes. One reads a single counter's value by id. The other posts a vote
 * for a list of counter ids, with the voter's device and Facebook ids as query parameters.
 */
package com.test.quotegenerator.io.services;

import com.test.quotegenerator.io.model.VotingCounter;
import com.test.quotegenerator.io.model.VotingCounters;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VotingService {
    @GET("votes")
    Call<VotingCounter> getVotes(@Query("counter") String counterId);

    @POST("votes")
    Call<ResponseBody> vote(@Body VotingCounters counters, @Query("deviceId") String deviceId, @Query("facebookId") String facebookId);
}
