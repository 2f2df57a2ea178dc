/*
 * Retrofit endpoint that returns location information for the caller, with no parameters.
 */
package com.test.quotegenerator.io.services;

import com.test.quotegenerator.io.model.Location;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CountryService {
    @GET("location")
    Call<Location> getLocationInformation();
}
