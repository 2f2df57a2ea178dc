/*
 * Sets up process-wide state when the app starts: local storage, configuration, preferences,
 * locale, analytics, ads, a one-time notification and launch counters, in that order. The instance
 * and the analytics object are then exposed through static getters. A process lifecycle observer
 * fetches event-filtering settings from a remote service each time the app comes to the foreground
 * and writes them into preferences. Two helpers build content URIs for share files in the app's
 * external files directory.
 */
package com.test.quotegenerator;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.test.quotegenerator.chatbot.model.ClientFiltering;
import com.test.quotegenerator.chatbot.model.FilterEvent;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.ghostanalytics.GhostAnalytics;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.localstorage.DataLoader;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.requests.UserProperty;
import com.test.quotegenerator.utils.LocaleManager;
import com.test.quotegenerator.utils.Logger;
import com.test.quotegenerator.utils.PostCardRenderer;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.UtilsLocalNotifications;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuoteGeneratorApplication extends Application {
    /**
     * Set at the start of onCreate, so getInstance returns null only if called before that.
     */
    private static QuoteGeneratorApplication instance;
    /**
     * Assigned in initAnalyticsLibraries, so getFirebaseAnalytics returns null until onCreate
     * reaches that step.
     */
    private static FirebaseAnalytics sFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        DataLoader.init(this);

        AppConfiguration.create(this);
        // Later steps in onCreate call PrefManager.instance(), so createInstance runs before them.
        PrefManager.createInstance(this);
        // Registered here, onMoveToForeground runs on each process ON_START, including the first
        // one after this launch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());

        Utils.setLanguage(this, LocaleManager.getSelectedLanguage(this));

        initAnalyticsLibraries();
        loadConfigurationFiles();

        // The initialization callback is empty, so its status is ignored.
        MobileAds.initialize(this, initializationStatus -> {});

        // Marks one fixed device id as a test device for ad requests made through MobileAds.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("B35E38D3752A1E42C7B851C322946185")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        AnalyticsHelper.sendOneTimeEvent("FirstLaunch", true);
        AnalyticsHelper.sendEvent("AppLaunch");

        // Schedule a local notification one day after the first launch
        if (PrefManager.instance().isFirstTimeAction("ScheduleNotification"))
            UtilsLocalNotifications.setupAlarmByTime(this, System.currentTimeMillis() + Utils.ONE_DAY_DELAY);

        // At least 3 launches and more than 3 days since the first launch
        int launches = PrefManager.instance().increaseCounter("AppLaunch");
        // launches is the counter value after this launch's increment; 259200000 ms is 3 × 24 ×
        // 3600 × 1000, so for example the third launch on day four sends the one-time PowerUser
        // event.
        if (launches >= 3 && (System.currentTimeMillis() - PrefManager.instance().getAppFirstLaunchTime()) > 259200000L) {
            AnalyticsHelper.sendOneTimeEvent("PowerUser");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before attachment, so resources resolve with the stored
        // locale from the start.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A system configuration change can reset the locale, so it is applied again; the returned
        // context is not used.
        LocaleManager.setLocale(this);
    }

    public static QuoteGeneratorApplication getInstance() {
        return instance;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return sFirebaseAnalytics;
    }

    private void initAnalyticsLibraries() {
        GhostAnalytics.create(getApplicationContext());
        sFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    private void loadConfigurationFiles() {
        // Only a new install with no stored experiment id gets a variation; nextInt(6) gives 0 to
        // 5, stored with an empty experiment id, and later launches keep those values.
        if (PrefManager.instance().isNewInstall() && PrefManager.instance().getExperimentId() == null) {
            initAppFromVariation("", new Random().nextInt(6));
        }

        // The remote configuration load runs on every launch, and its result only feeds a log
        // line.
        DataManager.loadRemoteConfiguration(this).subscribe(success -> {
            Logger.i(success ? "Config loaded" : "Config failed to load");
        });
    }

    private void initAppFromVariation(String experimentId, int variationId) {
        Logger.i("Current app variation : " + variationId);

        PrefManager.instance().setExperimentId(experimentId);
        PrefManager.instance().setVariationId(variationId);

        AnalyticsHelper.sendEvent("ReadVariation");
        // Reports the device's system language from Resources.getSystem(), not the language chosen
        // inside the app.
        AnalyticsHelper.sendEvent("ppLanguage", Resources.getSystem().getConfiguration().locale.getLanguage());

        // The variation goes to both bots, and the OS type only to the getHuggyBotName bot;
        // subscribe() with no callbacks starts each request and ignores its result.
        DataManager.postUserProperty(new UserProperty(AppConfiguration.getHuggyBotName(), "Variation", String.valueOf(variationId))).subscribe();
        DataManager.postUserProperty(new UserProperty(AppConfiguration.getSurveyBotName(), "Variation", String.valueOf(variationId))).subscribe();
        DataManager.postUserProperty(new UserProperty(AppConfiguration.getHuggyBotName(), "ppOsType", "android")).subscribe();
    }

    public Uri getShareFileUri() {
        try {
            // Any exception, such as FileProvider rejecting a path outside its configured roots,
            // is logged and null returned, so callers have to handle null.
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(getExternalFilesDir(null) + "/" + PostCardRenderer.getShareFileName()));
        } catch (Exception e) {
            Logger.e("Provider error", e);
            return null;
        }
    }

    public Uri getShareGifUri() {
        try {
            // Same as getShareFileUri but for the fixed file name test.gif.
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(getExternalFilesDir(null) + "/test.gif"));
        } catch (Exception e) {
            Logger.e("Provider error", e);
            return null;
        }
    }

    public class AppLifecycleListener implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onMoveToForeground() {
            // The first call asks whether filtering is on, and only a true answer triggers the
            // second call for the blacklist.
            ApiClient.getInstance().configCVDService.getFilterEventsConfig().enqueue(new Callback<ClientFiltering>() {
                @Override
                public void onResponse(Call<ClientFiltering> call, Response<ClientFiltering> response) {
                    if (response.isSuccessful()) {
                        try {
                            ClientFiltering clientFiltering = response.body();
                            // A null body, or a null flag unboxed at the if below, throws and ends
                            // in the catch, which only logs.
                            Boolean filterEvent = clientFiltering.isFilterEvents();
                            PrefManager.instance().setFilterEvents(filterEvent);
                            Logger.e("Filter events : " + filterEvent);

                            // When filtering is on, store the discard flag of each blacklisted event
                            if (filterEvent) {
                                ApiClient.getInstance().configCVDService.getBlackList().enqueue(new Callback<List<FilterEvent>>() {
                                    @Override
                                    public void onResponse(Call<List<FilterEvent>> call, Response<List<FilterEvent>> response) {
                                        if (response.isSuccessful()) {
                                            try {
                                                List<FilterEvent> filterList = response.body();
                                                for (FilterEvent event : filterList) {
                                                    Logger.e("Discard event : " + event.getActionType() + "-" + event.getDiscard());
                                                    // Each action type becomes its own preference key
                                                    // holding its discard flag; keys for types missing
                                                    // from a later list are not cleared here.
                                                    PrefManager.instance().setBoolean(event.getActionType(), event.getDiscard());
                                                }
                                            } catch (Exception e) {
                                                Logger.e(e.toString());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<List<FilterEvent>> call, Throwable t) {
                                        // On a network failure the flags stored by earlier runs
                                        // stay as they were.
                                        Logger.e(t.toString());
                                    }
                                });
                            }
                        } catch (Exception e) {
                            Logger.e(e.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ClientFiltering> call, Throwable t) {
                    // If this request fails, the filter setting and blacklist flags from earlier
                    // runs are left unchanged.
                    Logger.e(t.toString());
                }
            });
        }
    }
}
