/*
 * Retrofit endpoint that lists the picture paths in a folder. GifComposerActivity prefixes each
 * path with the picture base URL.
 */
package com.test.quotegenerator.io.services;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PictureService {
    @GET("picturelist")
    Call<List<String>> getPicturesByPath(@Query("path") String path);
}
