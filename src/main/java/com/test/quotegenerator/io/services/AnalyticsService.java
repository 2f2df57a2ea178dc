/*
 * Retrofit endpoint that posts a batch of analytics events, each a map of strings, and returns the
 * raw response body.
 */
package com.test.quotegenerator.io.services;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AnalyticsService {
    @POST("analytics/events")
    Call<ResponseBody> sendEvents(@Body List<Map<String, String>> events);
}
