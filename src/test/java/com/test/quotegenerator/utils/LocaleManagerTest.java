/*
 * Checks that the language chosen in the app is stored and applied to new contexts and to the JVM
 * default locale, and that a system language the app lacks falls back to English.
 */
package com.test.quotegenerator.utils;

import android.app.Application;
import android.content.Context;

import com.test.quotegenerator.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class LocaleManagerTest extends AppTest {
    @Test
    public void chosenLanguageIsKeptAndApplied() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Utils.ENGLISH, LocaleManager.getSelectedLanguage(app));
        Utils.setLanguage(app, Utils.SPANISH);
        // The fresh context has an empty configuration, so finding Spanish there shows the choice
        // comes from storage, not from the app's current configuration.
        Context fresh = app.createConfigurationContext(new android.content.res.Configuration());
        assertEquals(Utils.SPANISH, LocaleManager.getSelectedLanguage(fresh));
        // setLocale returns a context whose first locale is Spanish, and it also changes the
        // JVM-wide default locale.
        assertEquals("es", LocaleManager.setLocale(fresh).getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("es", Locale.getDefault().getLanguage());
    }

    @Test
    @Config(qualifiers = "de")
    public void systemLanguageTheAppLacksFallsBackToEnglish() {
        Application app = RuntimeEnvironment.getApplication();
        // The "locale" preferences are cleared so no stored choice exists. With the German system
        // qualifier, the app falls back to English.
        app.getSharedPreferences("locale", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(Utils.ENGLISH, LocaleManager.getSelectedLanguage(app));
    }
}
