/*
 * Retrofit endpoints for popular content. Two methods share popular/images, filtered by prototype
 * or by intention. Two share popular/texts, filtered by intention or by image id, and both of
 * those also pass an area.
 */
package com.test.quotegenerator.io.services;

import com.test.quotegenerator.io.model.PopularImages;
import com.test.quotegenerator.io.model.texts.PopularTexts;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PopularService {
    @GET("popular/images")
    Call<List<PopularImages>> getPopularImagesForText(@Query("prototype") String prototypeId);

    @GET("popular/images")
    Call<List<PopularImages>> getPopularImages(@Query("intention") String intentionId);

    @GET("popular/texts")
    Call<List<PopularTexts>> getPopularTexts(@Query("area") String area, @Query("intention") String intentionId);

    @GET("popular/texts")
    Call<List<PopularTexts>> getPopularTextsForImage(@Query("area") String area, @Query("image") String imageId);
}
