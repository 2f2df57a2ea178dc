/*
 * Retrofit endpoints for static content: the notifications list and three theme lists (before,
 * after, bonus), each theme list returned as a ThemeResponse.
 */
package com.test.quotegenerator.io.services;

import com.test.quotegenerator.io.model.NotificationsModel;
import com.test.quotegenerator.io.model.ThemeResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface StaticApiService {
    @GET("static/notifications")
    Call<NotificationsModel> getNotifications();

    @GET("static/themes/before")
    Call<ThemeResponse> getThemesBefore();

    @GET("static/themes/after")
    Call<ThemeResponse> getThemesAfter();

    @GET("static/themes/bonus")
    Call<ThemeResponse> getBonusThemes();
}
