/*
 * Stores in the app_rater preferences whether the rating prompt is disabled. It starts enabled,
 * and disableAppRateDialog sets the flag for good, with no method here to clear it.
 */
package com.test.quotegenerator.utils;

import android.content.Context;

/**
 * Keeps the "don't ask for a rating again" flag.
 */
public class AppRater {
    private static final String PREFS = "app_rater";
    private static final String DONT_SHOW_AGAIN = "dont_show_again";

    public static boolean isShowAppRateDialog(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(DONT_SHOW_AGAIN, false);
    }

    public static void disableAppRateDialog(Context context) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // isShowAppRateDialog sees the new value immediately.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
    }
}
