package com.test.quotegenerator.io;

import android.os.Handler;
import android.os.Looper;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.QuoteGeneratorApplication;
import com.test.quotegenerator.R;
import com.test.quotegenerator.io.services.AnalyticsService;
import com.test.quotegenerator.io.services.BotService;
import com.test.quotegenerator.io.services.ConfigCVDService;
import com.test.quotegenerator.io.services.ConfigService;
import com.test.quotegenerator.io.services.CoreApiService;
import com.test.quotegenerator.io.services.CountryService;
import com.test.quotegenerator.io.services.MessagingService;
import com.test.quotegenerator.io.services.PictureService;
import com.test.quotegenerator.io.services.PopularService;
import com.test.quotegenerator.io.services.StaticApiService;
import com.test.quotegenerator.io.services.SuggestionsService;
import com.test.quotegenerator.io.services.VotingService;
import com.test.quotegenerator.utils.LocaleManager;
import com.test.quotegenerator.utils.Logger;
import com.test.quotegenerator.utils.Utils;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit services of the content backend, whose base URL is the api_base_url setting. Every
 * request carries the device id ("DeviceId" header; the backend keeps bot history and user
 * properties per device) and the selected language ("Accept-Language").
 */
public class ApiClient {
    private static ApiClient instance;

    public final ConfigService configService;
    public final ConfigCVDService configCVDService;
    public final VotingService votingService;
    private final BotService botService;
    private final CoreApiService coreApiService;
    private final StaticApiService staticApiService;
    private final PopularService popularService;
    private final SuggestionsService suggestionsService;
    private final PictureService pictureService;
    private final MessagingService messagingService;
    private final AnalyticsService analyticsService;
    private final CountryService countryService;
    private final Cache cache;

    private ApiClient() {
        cache = new Cache(AppConfiguration.getHttpCacheDirectory(), 10 * 1024 * 1024);
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder().header("Accept-Language",
                            Utils.getLanguageString(LocaleManager.getSelectedLanguage(QuoteGeneratorApplication.getInstance())));
                    String deviceId = AppConfiguration.getDeviceId();
                    if (deviceId != null) {
                        request.header("DeviceId", deviceId);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(QuoteGeneratorApplication.getInstance().getString(R.string.api_base_url))
                .client(client)
                // Android's main thread, which Retrofit picks itself only on a Dalvik VM
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        configService = retrofit.create(ConfigService.class);
        configCVDService = retrofit.create(ConfigCVDService.class);
        votingService = retrofit.create(VotingService.class);
        botService = retrofit.create(BotService.class);
        coreApiService = retrofit.create(CoreApiService.class);
        staticApiService = retrofit.create(StaticApiService.class);
        popularService = retrofit.create(PopularService.class);
        suggestionsService = retrofit.create(SuggestionsService.class);
        pictureService = retrofit.create(PictureService.class);
        messagingService = retrofit.create(MessagingService.class);
        analyticsService = retrofit.create(AnalyticsService.class);
        countryService = retrofit.create(CountryService.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static CountryService getCountryService() {
        return getInstance().countryService;
    }

    /**
     * Evicts the HTTP response cache.
     */
    public static void clearData() {
        try {
            getInstance().cache.evictAll();
        } catch (IOException e) {
            Logger.e("Cache clear error", e);
        }
    }

    public BotService getBotService() {
        return botService;
    }

    public CoreApiService getCoreApiService() {
        return coreApiService;
    }

    public StaticApiService getStaticApiService() {
        return staticApiService;
    }

    public PopularService getPopularService() {
        return popularService;
    }

    public SuggestionsService getSuggestionsService() {
        return suggestionsService;
    }

    public PictureService getPictureService() {
        return pictureService;
    }

    public MessagingService getMessagingService() {
        return messagingService;
    }

    public AnalyticsService getAnalyticsService() {
        return analyticsService;
    }
}
