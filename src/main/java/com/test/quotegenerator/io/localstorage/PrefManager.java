/*
 * Wraps one private SharedPreferences file behind typed getters and setters, all writing through
 * put. put chooses the native store call by value type, removes the key on null, and falls back to
 * a Gson JSON string for any other object; getObject parses such strings back. createInstance must
 * run before instance() returns anything but null. Counters and first-time checks are built on the
 * same file, and launch state, unlocks, user answers, notification texts and saved bot sequences
 * are all read from it by key. Each read falls back to its own default when the key is absent.
 */
package com.test.quotegenerator.io.localstorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.io.model.NotificationsModel;
import com.test.quotegenerator.io.model.RemoteConfig;
import com.test.quotegenerator.io.model.recipients.Recipient;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The app's stored settings and state (SharedPreferences; objects as Gson JSON). Keys of
 * counters, first-time flags and per-id values carry a prefix, so they never meet the event
 * names setBoolean stores.
 */
public class PrefManager {
    /**
     * Prefix for first-time flags: isFirstTimeAction("Rate") uses the key "First_Rate".
     */
    private static final String FIRST = "First_";
    /**
     * Prefix for counters: increaseCounter("Shared") stores under "Counter_Shared".
     */
    private static final String COUNTER = "Counter_";
    /**
     * One shared Gson, used both to write objects in put and to read them in getObject.
     */
    private static final Gson gson = new Gson();
    private static PrefManager instance;
    private final SharedPreferences prefs;

    private PrefManager(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // Stamped only when absent, so the time of the very first construction survives every
        // later launch.
        if (!prefs.contains("FirstLaunchTime")) {
            prefs.edit().putLong("FirstLaunchTime", System.currentTimeMillis()).apply();
        }
    }

    public static void createInstance(Context context) {
        // The application context keeps the instance from holding on to an Activity. Each call
        // replaces the previous instance.
        instance = new PrefManager(context.getApplicationContext());
    }

    public static PrefManager instance() {
        return instance;
    }

    /**
     * The null check comes first, so a null of any declared type removes the key and the getter
     * then returns its default.
     */
    private void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Anything else, such as a Recipient or a list, is stored as a JSON string and must be
            // read back through getObject with a matching type.
            editor.putString(key, gson.toJson(value));
        }
        // apply makes the change visible in memory at once and writes to disk in the background,
        // so a read right after put sees the new value.
        editor.apply();
    }

    /**
     * Returns null when the key is absent. The Type argument lets generic lists keep their element
     * class.
     */
    private <T> T getObject(String key, Type type) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    // First-time flags and counters

    /**
     * True only on the first call for a key.
     */
    public boolean isFirstTimeAction(String key) {
        // Checks presence, not value, so the flag stays set once written. Example: the first call
        // with "Rate" stores First_Rate and returns true; every later call returns false.
        if (prefs.contains(FIRST + key)) {
            return false;
        }
        put(FIRST + key, true);
        return true;
    }

    /**
     * A counter that was never set reads as 0.
     */
    public int getCounter(String key) {
        return prefs.getInt(COUNTER + key, 0);
    }

    /**
     * Returns the new value.
     */
    public int increaseCounter(String key) {
        // Example: a counter at 2 is stored as 3, and 3 is returned.
        int value = getCounter(key) + 1;
        put(COUNTER + key, value);
        return value;
    }

    public void resetCounter(String key) {
        // Stores 0 rather than removing the key; reads give 0 either way.
        put(COUNTER + key, 0);
    }

    public boolean getBoolean(String key) {
        // The key is used without a prefix; false when never set.
        return prefs.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        put(key, value);
    }

    public boolean isFilterEvents() {
        return prefs.getBoolean("FilterEvents", false);
    }

    /**
     * Takes a Boolean, so null removes the key and isFilterEvents falls back to false.
     */
    public void setFilterEvents(Boolean filterEvents) {
        put("FilterEvents", filterEvents);
    }

    // Launch and experiment

    /**
     * True until the first launch has been counted.
     */
    public boolean isNewInstall() {
        // With the APP_LAUNCH counter at 0, both this and isAppFirstLaunch are true. At 1, only
        // isAppFirstLaunch is true; from 2 on, neither is.
        return getCounter(AppConfiguration.APP_LAUNCH) == 0;
    }

    /**
     * True during the first launch of the app.
     */
    public boolean isAppFirstLaunch() {
        return getCounter(AppConfiguration.APP_LAUNCH) <= 1;
    }

    public long getAppFirstLaunchTime() {
        // The constructor stamps this key, so it is nonzero once an instance exists.
        return prefs.getLong("FirstLaunchTime", 0);
    }

    public String getExperimentId() {
        // Null until an experiment id is set; setting null removes it again.
        return prefs.getString("ExperimentId", null);
    }

    public void setExperimentId(String experimentId) {
        put("ExperimentId", experimentId);
    }

    public int getVariationId() {
        // 0 when never set.
        return prefs.getInt("VariationId", 0);
    }

    public void setVariationId(int variationId) {
        put("VariationId", variationId);
    }

    // Full version and unlocks

    public boolean isFreeVersion() {
        // FullVersion defaults to false, so a new install counts as free.
        return !prefs.getBoolean("FullVersion", false);
    }

    public void unlockFullVersion() {
        put("FullVersion", true);
    }

    public int getFreeUnlockCount() {
        return prefs.getInt("FreeUnlockCount", 0);
    }

    public void setFreeUnlockCount(int count) {
        put("FreeUnlockCount", count);
    }

    public void useFreeUnlock() {
        // Reads the stored count and writes it back lowered by one: 3 becomes 2.
        put("FreeUnlockCount", getFreeUnlockCount() - 1);
    }

    /**
     * id: a bonus theme's path or a bonus intention's id.
     */
    public void unlockIntention(String id) {
        put("Unlocked_" + id, true);
    }

    public boolean isIntentionUnlocked(String id) {
        // The full version short-circuits. Otherwise, only a flag stored by unlockIntention for
        // this exact id counts.
        return isAllThemesUnlocked() || prefs.getBoolean("Unlocked_" + id, false);
    }

    /**
     * The full version unlocks every bonus theme and intention.
     */
    public boolean isAllThemesUnlocked() {
        return !isFreeVersion();
    }

    public void increaseChooseIntentionCount(String intentionId) {
        // Stored as Counter_ChooseIntention_<id>, so getCounter("ChooseIntention_" + id) reads it
        // back.
        increaseCounter("ChooseIntention_" + intentionId);
    }

    // User data

    public String getUserCountry() {
        return prefs.getString("UserCountry", null);
    }

    public void setUserCountry(String country) {
        put("UserCountry", country);
    }

    /**
     * 0 male, 1 female.
     */
    public int getSelectedGender() {
        return prefs.getInt("SelectedGender", 0);
    }

    public void setSelectedGender(int gender) {
        put("SelectedGender", gender);
    }

    /**
     * The sender code quotes use: "H" or "F".
     */
    public String getGenderString() {
        // Only 0 maps to "H"; 1, or any other stored value, maps to "F".
        return getSelectedGender() == 0 ? "H" : "F";
    }

    public String getGenderStringMaleFormat() {
        // Uses the same split as getGenderString: 0 gives "male", anything else gives "female".
        return getSelectedGender() == 0 ? "male" : "female";
    }

    public String getUserMaturity() {
        // Falls back to "Unknown" rather than null.
        return prefs.getString("UserMaturity", "Unknown");
    }

    public String getFacebookId() {
        return prefs.getString("FacebookId", null);
    }

    public String getUserAnswer(String key) {
        // Answers are keyed as Answer_<key>; null means unanswered.
        return prefs.getString("Answer_" + key, null);
    }

    public void setUserAnswer(String key, String value) {
        put("Answer_" + key, value);
    }

    /**
     * The start questions the user has answered.
     */
    public int getCountAnsweredQuestions() {
        // Counts only start questions whose id has a non-null stored answer, so the result runs
        // from 0 to the number of start questions. Answers under other keys are ignored.
        int count = 0;
        for (BotSequence question : AppConfiguration.getStartQuestions()) {
            if (getUserAnswer(question.getId()) != null) {
                count++;
            }
        }
        return count;
    }

    public void setFavoriteThemeImagePath(String imagePath) {
        put("FavoriteThemeImagePath", imagePath);
    }

    public void setFavoriteThemeLabel(String label) {
        put("FavoriteThemeLabel", label);
    }

    public void setFavoriteIntentionImagePath(String imagePath) {
        put("FavoriteIntentionImagePath", imagePath);
    }

    public void setFavoriteIntentionLabel(String label) {
        put("FavoriteIntentionLabel", label);
    }

    public void setRelationType(String relationType) {
        put("RelationType", relationType);
    }

    /**
     * The recipient the user is writing to; null clears it.
     */
    public Recipient getRecipient() {
        return getObject("Recipient", Recipient.class);
    }

    public void setRecipient(Recipient recipient) {
        // put removes the key on null, which is how getRecipient comes to return null.
        put("Recipient", recipient);
    }

    public boolean isRecipientNotificationEnabled(String recipientId) {
        // One flag per recipient id; off until enabled.
        return prefs.getBoolean("RecipientNotification_" + recipientId, false);
    }

    public void setRecipientNotificationEnabled(String recipientId, boolean enabled) {
        put("RecipientNotification_" + recipientId, enabled);
    }

    /**
     * -1 when none is chosen.
     */
    public int getMbtiGroup() {
        // The default of -1 marks that no group has been chosen.
        return prefs.getInt("MbtiGroup", -1);
    }

    public void setMbtiGroup(int group) {
        put("MbtiGroup", group);
    }

    /**
     * 0 single.
     */
    public int getSelectedRelationship() {
        return prefs.getInt("SelectedRelationship", 0);
    }

    public void setSelectedRelationship(int relationship) {
        put("SelectedRelationship", relationship);
    }

    /**
     * 0 never rated, else 1..5 stars.
     */
    public int getAppRating() {
        return prefs.getInt("AppRating", 0);
    }

    public void setAppRating(int rating) {
        put("AppRating", rating);
    }

    public int getCountShared() {
        // Reads Counter_Shared, the same counter that increaseCountShared bumps.
        return getCounter("Shared");
    }

    public void increaseCountShared() {
        increaseCounter("Shared");
    }

    // Daily suggestions and sticker pal filters

    public boolean isDailySweetheart() {
        return prefs.getBoolean("DailySweetheart", false);
    }

    public void setDailySweetheart(boolean value) {
        put("DailySweetheart", value);
    }

    public boolean isDailyFriend() {
        return prefs.getBoolean("DailyFriend", false);
    }

    public void setDailyFriend(boolean value) {
        put("DailyFriend", value);
    }

    public boolean isDailyMother() {
        return prefs.getBoolean("DailyMother", false);
    }

    public void setDailyMother(boolean value) {
        put("DailyMother", value);
    }

    public boolean isDailyFacebookFriend() {
        return prefs.getBoolean("DailyFacebookFriend", false);
    }

    public void setDailyFacebookFriend(boolean value) {
        put("DailyFacebookFriend", value);
    }

    public boolean isFilterWoman() {
        return prefs.getBoolean("FilterWoman", false);
    }

    public void setFilterWoman(boolean value) {
        put("FilterWoman", value);
    }

    public boolean isFilterMan() {
        return prefs.getBoolean("FilterMan", false);
    }

    public void setFilterMan(boolean value) {
        put("FilterMan", value);
    }

    public boolean isFilterCountry() {
        return prefs.getBoolean("FilterCountry", false);
    }

    public void setFilterCountry(boolean value) {
        put("FilterCountry", value);
    }

    public boolean isPopularWasShown(String intentionId) {
        // One flag per intention id; setPopularWasShown only ever writes true.
        return prefs.getBoolean("PopularShown_" + intentionId, false);
    }

    public void setPopularWasShown(String intentionId) {
        put("PopularShown_" + intentionId, true);
    }

    // UI preferences

    /**
     * 0 not chosen, 1 Messenger, 2 other apps.
     */
    public int getShareMode() {
        return prefs.getInt("ShareMode", 0);
    }

    public void setShareMode(int mode) {
        put("ShareMode", mode);
    }

    public boolean isShowPreview() {
        return prefs.getBoolean("ShowPreview", false);
    }

    public void setShowPreview(boolean value) {
        put("ShowPreview", value);
    }

    public boolean isGalleryMode() {
        return prefs.getBoolean("GalleryMode", false);
    }

    public void setGalleryMode(boolean value) {
        put("GalleryMode", value);
    }

    // Notifications

    public NotificationsModel getNotifications() {
        return getObject("Notifications", NotificationsModel.class);
    }

    public void saveNotifications(NotificationsModel notifications) {
        put("Notifications", notifications);
    }

    public boolean isNotificationsEnabled() {
        // Unlike the other flags here, this defaults to true, so notifications are on for a new
        // install.
        return prefs.getBoolean("NotificationsEnabled", true);
    }

    public void setNotificationsEnabled(boolean value) {
        put("NotificationsEnabled", value);
    }

    /**
     * 0, 1 or 2: every 1, 2 or 7 days.
     */
    public int getNotificationFrequency() {
        return prefs.getInt("NotificationFrequency", 0);
    }

    public void setNotificationFrequency(int frequency) {
        put("NotificationFrequency", frequency);
    }

    public void setLastNotificationTime(long time) {
        put("LastNotificationTime", time);
    }

    public List<RemoteConfig.FirstIntroScreen> getFirstScreens() {
        // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson builds
        // FirstIntroScreen objects rather than generic maps.
        return getObject("FirstScreens", new TypeToken<List<RemoteConfig.FirstIntroScreen>>() {
        }.getType());
    }

    public void saveFirstScreens(List<RemoteConfig.FirstIntroScreen> screens) {
        put("FirstScreens", screens);
    }

    // Bots

    /**
     * The bot's last shown sequence, replayed in the next session.
     */
    public BotSequence getBotSequence(String botName) {
        // Null when nothing was saved for this bot.
        return getObject("BotSequence_" + botName, BotSequence.class);
    }

    public void saveBotSequence(String botName, BotSequence sequence) {
        // Stored as JSON, one key per bot name; saving null removes it.
        put("BotSequence_" + botName, sequence);
    }

    public void setLastSequenceId(String botName, String id) {
        put("LastSequenceId_" + botName, id);
    }

    public boolean isBotUsed(String botName) {
        return prefs.getBoolean("BotUsed_" + botName, false);
    }

    public void setBotUsed(String botName) {
        put("BotUsed_" + botName, true);
    }

    // Developer settings

    public boolean isLoadTestFragment() {
        return prefs.getBoolean("LoadTestFragment", false);
    }

    public void setLoadTestFragment(boolean value) {
        put("LoadTestFragment", value);
    }

    public boolean isForceShowAdverts() {
        return prefs.getBoolean("ForceShowAdverts", false);
    }

    public void setForceShowAdverts(boolean value) {
        put("ForceShowAdverts", value);
    }
}
