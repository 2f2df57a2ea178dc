/*
 * Keeps app-wide settings in static fields shared by the whole process. create copies resource
 * strings and booleans, the device ID, the version name and the HTTP cache path, so it must run
 * before those getters return values. setRemoteConfig supplies a server config, and each
 * remote-backed getter returns a fixed default while it is null. Several JSON assets are parsed
 * with Gson on first request and then cached. Some flags are cleared as they are read, and the
 * AdMob gate combines the free-version preference, the payment-fragment flag and a three-minute
 * timer restarted by setAdEnabled.
 */
package com.test.quotegenerator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.AdvertPlacements;
import com.test.quotegenerator.io.model.GifPath;
import com.test.quotegenerator.io.model.ImagePreview;
import com.test.quotegenerator.io.model.Promotions;
import com.test.quotegenerator.io.model.RemoteConfig;
import com.test.quotegenerator.io.model.SurveyBotStrings;
import com.test.quotegenerator.io.model.recipients.Recipient;
import com.test.quotegenerator.keyboard.KeyboardManager;
import com.test.quotegenerator.utils.AssetsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppConfiguration {
    /**
     * Public and mutable; it stays null until create loads it from the gif_url_template resource.
     */
    public static String GIPHY_URL_TEMPLATE;

    public static final String PURCHASE_AD_FREE_VERSION_ID = "four_dollars_adfree_unlocking";
    public static final String PURCHASE_AD_FREE_VERSION_ONE_DOLLAR = "two_dollar_donation";

    public static final String BLANK_FILTER = "---------";

    public static final String PURCHASE_UNLOCK_CATEGORY_ID = "one_dollar_unlimited_categories";

    public static final String ERROR_NO_SEQUENCES = "NoMoreSequencesAvailable";

    /**
     * The default bot names below can be replaced at runtime through their setters; nothing resets
     * them afterwards.
     */
    private static String sHuggyBotName = "surveyapps";
    private static String sOnboardingBotName = "onboardingandroid";
    private static String sSurveyBotName = "billyshotbot";
    private static String sTestFragmentName = "";

    private static BotSequence sTestSequence;
    /**
     * Starts at 0, so the first isDisplayAdMob check sees far more than 180000 ms elapsed and
     * enables ads until setAdEnabled restarts the timer.
     */
    private static long lastAdTime;
    /**
     * Boxed so it can be returned as a Boolean; create overwrites this false default with the
     * reshuffle_tabs resource.
     */
    private static Boolean reshuffleTabs = false;

    /**
     * Returns a boxed Integer that is null without remote config, so callers must check it before
     * unboxing.
     */
    public static Integer getDefaultTabNumber() {
        if (remoteConfig != null) {
            return remoteConfig.getDefaultTabNumber();
        }
        return null;
    }

    /**
     * Passing null returns every remote-backed getter to its built-in default.
     */
    public static void setRemoteConfig(RemoteConfig remoteConfig) {
        AppConfiguration.remoteConfig = remoteConfig;
    }

    private static RemoteConfig remoteConfig;
    private static String sPictureBaseUrl = "http://pictures.example/";
    private static boolean purchaseEnabled;
    private static BotSequence sDefaultCommands;
    public static final String APP_LAUNCH = "AppLaunch";

    private static AdvertPlacements sAdvertPlacements;
    private static Promotions sPromotions;
    private static boolean sRestartMainActivity = false;
    private static boolean sIsTestMode = false;
    private static List<BotSequence> sStartQuestions;
    private static SurveyBotStrings sSurveyBotStrings;
    private static boolean sUserShared = false;
    private static boolean sExitOnboarding = false;
    private static boolean showPaymentFragment = false;
    private static List<GifPath> sCategoryGifs;
    private static String extraFragment = null;

    private static String appName = null;
    private static String deviceId = null;
    private static String appVersionNumber;
    private static File httpCacheDirectory;

    private static String appAreaId;
    private static String pictureArea;
    private static String relationType;
    private static boolean filterByPoliteForm;
    private static boolean shouldAskForUserGender;
    private static boolean genderRelatedRecipientType;
    private static String defaultRecipientType;
    private static String additionalRelationType;

    private static String appAreaBonus;
    private static boolean facebookMessengerIntegration;
    private static String appAreaAnalytics;
    private static String quizArea;
    private static boolean askMBTIOnStart;
    private static String websiteUrl;

    private static String admobAppId;

    public static void setExtraFragment(String name) {
        extraFragment = name;
    }

    public static String getExtraFragment() {
        return extraFragment;
    }

    public static Boolean isReshuffleTabs() {
        return reshuffleTabs;
    }

    /**
     * Only Context methods are used here, so any Context works despite the parameter name.
     */
    public static void create(Context activity) {
        Resources resources = activity.getResources();

        deviceId = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // If the package lookup fails, the trace is printed and appVersionNumber keeps its
        // previous value, which is null on a first call.
        try {
            PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            appVersionNumber = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Builds the path object only; this line does not create the directory on disk.
        httpCacheDirectory = new File(activity.getCacheDir(), "responses");

        appAreaId = activity.getString(R.string.app_area_id);
        GIPHY_URL_TEMPLATE = activity.getString(R.string.gif_url_template);
        pictureArea = activity.getString(R.string.picture_area);
        relationType = activity.getString(R.string.relation_type);
        filterByPoliteForm = resources.getBoolean(R.bool.filter_messages_by_polite_form);
        shouldAskForUserGender = resources.getBoolean(R.bool.should_ask_user_gender);
        genderRelatedRecipientType = resources.getBoolean(R.bool.is_recipient_gender_related);
        defaultRecipientType = activity.getString(R.string.default_recipient_type);
        additionalRelationType = resources.getString(R.string.additional_relation_type);

        appAreaBonus = resources.getString(R.string.app_area_bonus);
        facebookMessengerIntegration = resources.getBoolean(R.bool.facebook_messenger_integration);
        appAreaAnalytics = resources.getString(R.string.app_area_analytics);
        askMBTIOnStart = resources.getBoolean(R.bool.ask_mbti_on_start);
        quizArea = resources.getString(R.string.quiz_area);
        websiteUrl = resources.getString(R.string.web_site_url);
        appName = resources.getString(R.string.application_name);
        admobAppId = resources.getString(R.string.admob_app_id);

        purchaseEnabled = resources.getBoolean(R.bool.purchase_enabled);

        // Autoboxed into the Boolean field read by isReshuffleTabs.
        reshuffleTabs = resources.getBoolean(R.bool.reshuffle_tabs);
    }

    /**
     * Set true if display payment fragment for configured
     */
    public static void setShouldShowPaymentFragment(boolean shouldShow) {
        showPaymentFragment = shouldShow;
    }

    public static boolean isShouldShowPaymentFragment() {
        return showPaymentFragment;
    }

    /**
     * && binds tighter than ||. Without config the result is true. With config, it is true if the
     * icon flag is set; otherwise the keyboard must be activated and the when-activated flag set.
     * Short-circuiting means KeyboardManager is only queried when the first two terms are false.
     */
    public static boolean isShowEmojiKeyboardIcon(Context context) {
        return remoteConfig == null
                || remoteConfig.getShowEmojiKeyboardIcon()
                || KeyboardManager.INSTANCE.checkKeyboardActivated(context) && remoteConfig.getShowEmojiKeyboardIconWhenKeyboardActivated();
    }

    /**
     * Like the settings check below, it defaults to true while no remote config is set.
     */
    public static boolean isShowEmojiOptionInSideMenu() {
        return remoteConfig == null || remoteConfig.getShowEmojiOptionInSideMenu();
    }

    public static boolean isShowEmojiOptionInSettings() {
        return remoteConfig == null || remoteConfig.getShowEmojiOptionInSettings();
    }

    /**
     * The three getters below also return null without remote config, so callers need a null path.
     */
    public static String getFirstPaymentFragment() {
        if (remoteConfig != null) {
            return remoteConfig.getFirstPaymentFragment();
        }
        return null;
    }

    public static List<String> getWelcomeGifs() {
        if (remoteConfig != null) {
            return remoteConfig.getIntroGifs();
        }
        return null;
    }

    public static RemoteConfig.PaymentDialog getPaymentDialogInfo() {
        if (remoteConfig != null) {
            return remoteConfig.getPaymentDialogInfo();
        }
        return null;
    }

    /**
     * Unlike the emoji and native advert checks, this defaults to false, so the EU consent is not
     * shown until remote config asks for it.
     */
    public static Boolean isShowEUConsent() {
        if (remoteConfig != null) {
            return remoteConfig.isShowEUConsent();
        }
        return false;
    }

    /**
     * If animation for buttons is allowed or not.
     *
     * @return true if allowed
     */
    public static boolean isAnimateButtons() {
        // Reading has a side effect. With a stored count of 0, 1 or 2 it increments the counter
        // and returns true. Once the count reaches 3, every later call returns false without
        // changing it, so at most three calls ever return true for the same stored counter.
        int count = PrefManager.instance().getCounter("AnimateButtons");
        if (count < 3) {
            PrefManager.instance().increaseCounter("AnimateButtons");
            return true;
        }
        return false;
    }

    /**
     * Should native adverts show or not
     */
    public static Boolean isShowNativeAdverts() {
        // Defaults to true, so native adverts show while no remote config is set.
        return remoteConfig == null || remoteConfig.isShowNativeAdverts();
    }

    public static String getPictureBaseUrl() {
        return sPictureBaseUrl;
    }

    public static void setPictureBaseUrl(String pictureBaseUrl) {
        sPictureBaseUrl = pictureBaseUrl;
    }

    public static boolean isPurchaseEnabled() {
        return purchaseEnabled;
    }

    /**
     * The getter returns this same map instance, so changes made by callers are seen by every
     * other caller.
     */
    private static HashMap<String, String> sStickerPalsFilters = new HashMap<>();

    /**
     * Used as a set: only key presence is checked, and the stored value is always true.
     */
    private static HashMap<String, Boolean> sDisabledBotRequests = new HashMap<>();

    public static boolean isDisabledBotRequests(String id) {
        return sDisabledBotRequests.containsKey(id);
    }

    public static void disableBotRequests(String id) {
        sDisabledBotRequests.put(id, true);
    }

    /**
     * Read-and-clear: after setExitOnboarding, only the first call returns true and later calls
     * return false until it is set again.
     */
    public static boolean isExitOnboarding() {
        if (sExitOnboarding) {
            sExitOnboarding = false;
            return true;
        }
        return false;
    }

    /**
     * Parsed once from the asset and cached; if parsing yields null, the next call reads the asset
     * again.
     */
    public static BotSequence getTestSequence() {
        if (sTestSequence == null) {
            String sequence = AssetsManager.getStringFromAssetFile(QuoteGeneratorApplication.getInstance(),
                    "test_questions.json");
            sTestSequence = new Gson().fromJson(sequence, BotSequence.class);

        }
        return sTestSequence;
    }

    public static void setExitOnboarding() {
        sExitOnboarding = true;
    }

    /**
     * Same read-and-clear rule as isExitOnboarding: one true per setUserShared call.
     */
    public static boolean isUserShared() {
        if (sUserShared) {
            sUserShared = false;
            return true;
        }
        return false;
    }

    public static void setUserShared() {
        sUserShared = true;
    }

    public static String getOnboardingBotName() {
        return sOnboardingBotName;
    }

    public static void setOnboardingBotName(String onboardingBotName) {
        sOnboardingBotName = onboardingBotName;
    }

    /**
     * Parsed and cached on first use, following the same pattern as getTestSequence.
     */
    public static BotSequence getDefaultCommands() {
        if (sDefaultCommands == null) {
            String sequence = AssetsManager.getStringFromAssetFile(QuoteGeneratorApplication.getInstance(),
                    "bot_default_commands.json");
            sDefaultCommands = new Gson().fromJson(sequence, BotSequence.class);

        }
        return sDefaultCommands;
    }

    public static String getSurveyBotName() {
        return sSurveyBotName;
    }

    public static List<BotSequence> getStartQuestions() {
        if (sStartQuestions == null) {
            String sequence = AssetsManager.getStringFromAssetFile(QuoteGeneratorApplication.getInstance(),
                    "start_questions.json");
            // The anonymous TypeToken subclass keeps the List<BotSequence> element type, which
            // erasure would otherwise lose, so Gson builds BotSequence objects.
            sStartQuestions = new Gson().fromJson(sequence,
                    new TypeToken<List<BotSequence>>() {
                    }.getType());
        }
        return sStartQuestions;
    }

    public static SurveyBotStrings getSurveyBotStrings() {
        if (sSurveyBotStrings == null) {
            String sequence = AssetsManager.getStringFromAssetFile(QuoteGeneratorApplication.getInstance(),
                    "surveybotresults.json");
            sSurveyBotStrings = new Gson().fromJson(sequence, SurveyBotStrings.class);

        }
        return sSurveyBotStrings;
    }

    /**
     * Loads the category list on first call, then searches it in order. With duplicate ids the
     * first entry wins. No match, including a null id, returns null.
     */
    public static String getCategoryGifPath(String id) {
        if (sCategoryGifs == null) {
            String result = AssetsManager.getStringFromAssetFile(QuoteGeneratorApplication.getInstance(),
                    "gifs_for_categories.json");
            sCategoryGifs = new Gson().fromJson(result, new TypeToken<List<GifPath>>() {
            }.getType());

        }
        for (GifPath path : sCategoryGifs) {
            if (path.getId().equals(id)) {
                return path.getPath();
            }
        }
        return null;
    }

    public static String getHuggyBotName() {
        return sHuggyBotName;
    }

    public static void setSurveyBotName(String surveyBotName) {
        sSurveyBotName = surveyBotName;
    }

    public static void setHuggyBotName(String huggyBotName) {
        sHuggyBotName = huggyBotName;
    }

    public static void setTestFragmentName(String testFragmentName) {
        sTestFragmentName = testFragmentName;
    }

    public static String getTestFragmentName() {
        return sTestFragmentName;
    }

    /**
     * The asset supplies the placements only until setAdvertPlacements replaces them; setting null
     * makes the next call reload the asset.
     */
    public static AdvertPlacements getAdvertPlacements() {
        if (sAdvertPlacements == null) {
            String result = AssetsManager.getStringFromAssetFile(QuoteGeneratorApplication.getInstance(),
                    "advertplacements.json");
            sAdvertPlacements = new Gson().fromJson(result, AdvertPlacements.class);
        }
        return sAdvertPlacements;
    }

    public static void setAdvertPlacements(AdvertPlacements mAdvertPlacements) {
        sAdvertPlacements = mAdvertPlacements;
    }

    public static String getAdmobAppId() {
        return admobAppId;
    }

    /**
     * Builds a new list on each call, containing only apps whose isAvailable check passes for this
     * context. Without promotions it returns an empty list, so the result is never null.
     */
    public static List<Promotions.App> getAppPromos(Context activity) {
        if (sPromotions != null) {
            List<Promotions.App> list = new ArrayList<>();
            for (Promotions.App app : sPromotions.getApps()) {
                if (app.isAvailable(activity)) {
                    list.add(app);
                }
            }
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    public static void setPromotions(Promotions promotions) {
        sPromotions = promotions;
    }

    private static List<ImagePreview> sImagePreviews;
    private static List<Recipient> sRecipientsList;

    public static String getApplicationName() {
        return appName;
    }

    /**
     * The getters for image previews and recipients follow the same parse-once-and-cache pattern
     * with a TypeToken for the list type.
     */
    public static List<ImagePreview> getImagePreviews() {
        if (sImagePreviews == null) {
            String result = AssetsManager.getStringFromAssetFile(QuoteGeneratorApplication.getInstance(),
                    "gif_sequences.json");
            sImagePreviews = new Gson().fromJson(result, new TypeToken<List<ImagePreview>>() {
            }.getType());
        }
        return sImagePreviews;
    }

    public static List<Recipient> getRecipientsList() {
        if (sRecipientsList == null) {
            String result = AssetsManager.getStringFromAssetFile(QuoteGeneratorApplication.getInstance(),
                    "recipients.json");
            sRecipientsList = new Gson().fromJson(result, new TypeToken<List<Recipient>>() {
            }.getType());
        }
        return sRecipientsList;
    }

    public static HashMap<String, String> getStickerPalsFilters() {
        return sStickerPalsFilters;
    }

    public static String getWebsiteUrl() {
        return websiteUrl;
    }

    /**
     * Kept only in this static list, so it is empty again in a new process. Duplicate names are
     * kept, and lookups compare with equals in insertion order.
     */
    private static List<String> sRecentlyUnlockedThemes = new ArrayList<>();

    public static void addThemeUnlocked(String name) {
        sRecentlyUnlockedThemes.add(name);
    }

    public static boolean isThemeRecentlyUnlocked(String name) {
        for (String string : sRecentlyUnlockedThemes) {
            if (string.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAskMBTIOnStart() {
        return askMBTIOnStart;
    }

    public static String getAppAreaAnalytics() {
        return appAreaAnalytics;
    }

    /**
     * Dereferences quizArea, so create must run first. An empty quiz_area resource falls back to
     * the app area id.
     */
    public static String getQuizArea() {
        if (quizArea.length() == 0) {
            return getAppAreaId();
        } else {
            return quizArea;
        }
    }

    public static boolean isFacebookMessengerIntegration() {
        return facebookMessengerIntegration;
    }

    public static String getAppAreaBonus() {
        return appAreaBonus;
    }

    public static String getAdditionalRelationType() {
        return additionalRelationType;
    }

    public static boolean isTestMode() {
        return sIsTestMode;
    }

    /**
     * Sends the analytics event, then turns on test mode and requests a main activity restart
     * through the read-and-clear flag below.
     */
    public static void enableTestMode() {
        AnalyticsHelper.sendEvent("ppDeveloperMode");
        sIsTestMode = true;
        sRestartMainActivity = true;
    }

    /**
     * Returns the pending restart request once and clears it, so a second call returns false until
     * restartMainActivity or enableTestMode sets it again.
     */
    public static boolean isRestartMainActivity() {
        boolean ret = sRestartMainActivity;
        sRestartMainActivity = false;
        return ret;
    }

    public static void restartMainActivity() {
        sRestartMainActivity = true;
    }

    public static File getHttpCacheDirectory() {
        return httpCacheDirectory;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getAppVersionNumber() {
        return appVersionNumber;
    }

    public static String getAppAreaId() {
        return appAreaId;
    }

    public static String getPictureArea() {
        return pictureArea;
    }

    public static String getRelationType() {
        return relationType;
    }

    public static boolean isFilterByPoliteForm() {
        return filterByPoliteForm;
    }

    public static boolean isAskForUserGender() {
        return shouldAskForUserGender;
    }

    public static String getDefaultRecipientType() {
        return defaultRecipientType;
    }

    public static boolean isGenderRelatedRecipientType() {
        return genderRelatedRecipientType;
    }

    /**
     * Latched: once set true by the timer check it stays true until setAdEnabled(false); it is not
     * reset back to false by elapsed time.
     */
    private static boolean displayAdMob;

    /**
     * If AdMob can be shown or not. Checks if app preferences allow to show
     * and if enough time passed since last ad.
     */
    public static boolean isDisplayAdMob() {

        // Paid users and an active payment fragment block ads before the timer is checked; this
        // path sends no event and leaves the state unchanged.
        if (!PrefManager.instance().isFreeVersion() || isShouldShowPaymentFragment()) {
            return false;
        }

        // 180000 ms is three minutes. For example, after setAdEnabled(false) at time t, a check at
        // t+60 s keeps ads off and logs AdNotRequested, while a check at t+200 s turns them on.
        if (System.currentTimeMillis() - lastAdTime > 180000) {
            displayAdMob = true;
        }

        if (!displayAdMob) {
            AnalyticsHelper.sendEvent("AdNotRequested");
        }
        return displayAdMob;
    }

    /**
     * Enable or disable AdMob for while
     */
    public static void setAdEnabled(boolean enable) {
        // Every call restarts the three-minute window. Passing true enables ads at once, and
        // passing false holds them off until the window has passed.
        lastAdTime = System.currentTimeMillis();
        displayAdMob = enable;
    }

}
