/*
 * Retrofit endpoints for client-side filtering: the filtering configuration and the blacklist of
 * filter events. Both are plain GETs without parameters.
 */
package com.test.quotegenerator.io.services;

import com.test.quotegenerator.chatbot.model.ClientFiltering;
import com.test.quotegenerator.chatbot.model.FilterEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ConfigCVDService {
    @GET("filtering/config")
    Call<ClientFiltering> getFilterEventsConfig();

    @GET("filtering/blacklist")
    Call<List<FilterEvent>> getBlackList();
}
