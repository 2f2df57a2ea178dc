/*
 * Retrofit endpoints for app configuration and GIF lists. The config calls pass the application
 * name as the app query parameter and return the remote config, advert placements, promotions or
 * promo content. The URL config call takes no name. The GIF calls return ids for a given path or
 * for the trending set.
 */
package com.test.quotegenerator.io.services;

import com.test.quotegenerator.io.model.AdvertPlacements;
import com.test.quotegenerator.io.model.ConfigResponse;
import com.test.quotegenerator.io.model.GifIdsResponse;
import com.test.quotegenerator.io.model.PromoContent;
import com.test.quotegenerator.io.model.Promotions;
import com.test.quotegenerator.io.model.RemoteConfig;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigService {
    @GET("config/remote")
    Call<RemoteConfig> getRemoteConfig(@Query("app") String appName);

    @GET("config/adplacements")
    Call<AdvertPlacements> getAdPlacements(@Query("app") String appName);

    @GET("config/url")
    Call<ConfigResponse> getUrlConfig();

    @GET("config/promotions")
    Call<Promotions> getAppPromotions(@Query("app") String appName);

    @GET("config/promocontent")
    Call<PromoContent> getPromoContent(@Query("app") String appName);

    @GET("gifs")
    Call<GifIdsResponse> getGiffsByPath(@Query("path") String path);

    @GET("gifs/trending")
    Call<GifIdsResponse> getTrendingGifIds();
}
