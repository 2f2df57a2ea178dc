package com.test.quotegenerator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language (an index Utils.ENGLISH..CHINESE), kept in its own preferences because it is
 * applied in attachBaseContext, before PrefManager exists. Default: the system language, or
 * English when the app does not have it.
 */
public class LocaleManager {
    private static final String LANGUAGE = "SelectedLanguage";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("locale", Context.MODE_PRIVATE);
    }

    public static Context setLocale(Context context) {
        return updateResources(context, Utils.getLanguageString(getSelectedLanguage(context)));
    }

    public static Context setNewLocale(Context context, String language, int languageIndex) {
        prefs(context).edit().putInt(LANGUAGE, languageIndex).apply();
        return updateResources(context, language);
    }

    public static int getSelectedLanguage(Context context) {
        int systemLanguage = Utils.getCurrentLocaleLanguageIndex();
        return prefs(context).getInt(LANGUAGE, systemLanguage < 0 ? Utils.ENGLISH : systemLanguage);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }
}
