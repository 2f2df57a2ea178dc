package com.test.quotegenerator.ghostanalytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.utils.Logger;
import com.test.quotegenerator.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * The app's own analytics: events wait in memory and go to the backend in batches every send
 * interval (a failed batch waits for the next one). An event is dropped when client filtering is
 * on and the blacklist marks its action as discarded. It also keeps the user's favourite images
 * (the story bot's favourite pick and the images the user shared, newest first).
 */
public class GhostAnalytics {
    private static GhostAnalytics instance;
    private final SharedPreferences prefs;
    private final List<Map<String, String>> events = new ArrayList<>();
    private Disposable sender;

    private GhostAnalytics(Context context) {
        prefs = context.getSharedPreferences("ghost_analytics", Context.MODE_PRIVATE);
    }

    public static void create(Context context) {
        instance = new GhostAnalytics(context);
    }

    public static GhostAnalytics instance() {
        return instance;
    }

    void addEvent(String category, String action, String label, String value) {
        PrefManager prefManager = PrefManager.instance();
        if (prefManager.isFilterEvents() && prefManager.getBoolean(action)) {
            return;
        }
        Map<String, String> event = new HashMap<>();
        event.put("category", category);
        event.put("action", action);
        event.put("label", label);
        event.put("value", value);
        event.put("deviceId", AppConfiguration.getDeviceId());
        event.put("appName", AppConfiguration.getApplicationName());
        event.put("time", String.valueOf(System.currentTimeMillis()));
        synchronized (events) {
            events.add(event);
        }
    }

    /**
     * Sends the waiting events every intervalSeconds (30 when the interval is not set).
     */
    public void startSendService(int intervalSeconds) {
        if (sender != null) {
            sender.dispose();
        }
        int interval = intervalSeconds > 0 ? intervalSeconds : 30;
        sender = Observable.interval(interval, TimeUnit.SECONDS, Schedulers.io())
                .subscribe(tick -> sendEvents());
    }

    private void sendEvents() {
        List<Map<String, String>> batch;
        synchronized (events) {
            if (events.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(events);
            events.clear();
        }
        boolean sent = false;
        try {
            Response<?> response = ApiClient.getInstance().getAnalyticsService().sendEvents(batch).execute();
            sent = response.isSuccessful();
        } catch (Exception e) {
            Logger.e("Analytics send error", e);
        }
        if (!sent) {
            synchronized (events) {
                events.addAll(0, batch);
            }
        }
    }

    void addFavoriteImage(String imageUrl) {
        List<String> images = storedFavoriteImages();
        images.remove(imageUrl);
        images.add(0, imageUrl);
        prefs.edit().putString("FavoriteImages", new Gson().toJson(images)).apply();
    }

    /**
     * The favourite image the user picked in the story bot, then the shared ones.
     */
    public List<String> getFavoriteImages() {
        List<String> images = storedFavoriteImages();
        String picked = PrefManager.instance().getUserAnswer(Utils.USER_IMAGE);
        if (picked != null && !images.contains(picked)) {
            images.add(0, picked);
        }
        return images;
    }

    private List<String> storedFavoriteImages() {
        String json = prefs.getString("FavoriteImages", null);
        return json == null ? new ArrayList<>() : new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
}
