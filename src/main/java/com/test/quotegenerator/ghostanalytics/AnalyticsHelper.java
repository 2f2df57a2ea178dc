/*
 * Routes each event to two sinks: the sendEvent overloads fill in the defaults (category "App",
 * null label and value) and end in the four-argument form, which queues the event in
 * GhostAnalytics through event() and logs it to Firebase under the action name. The one-time
 * variants gate sending on a per-install preference or an in-memory set. Share events also add the
 * image to the favourites and attach the context and intention id last set through the static
 * setters.
 */
package com.test.quotegenerator.ghostanalytics;

import android.os.Bundle;

import com.test.quotegenerator.QuoteGeneratorApplication;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.PictureSource;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.utils.Utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Sends events to GhostAnalytics and to Firebase. Events without a category are "App" events.
 */
public class AnalyticsHelper {
    /**
     * Static, so it lasts as long as the process; add returns false for an action already sent,
     * which blocks the repeat.
     */
    private static final Set<String> sessionOneTimeEvents = new HashSet<>();
    /**
     * Both are null until their setters run, are read only by sendShareEvent, and stay set across
     * later shares.
     */
    private static String imageTextContext;
    private static String selectedIntentionId;

    public static void sendEvent(String action) {
        sendEvent("App", action, null, null);
    }

    public static void sendEvent(String action, String label) {
        sendEvent("App", action, label, null);
    }

    public static void sendEvent(String category, String action, String label) {
        sendEvent(category, action, label, null);
    }

    public static void sendEvent(String category, String action, String label, String value) {
        QuoteGeneratorApplication.getFirebaseAnalytics().logEvent(action, event(category, action, label, value));
    }

    /**
     * Queues the event in GhostAnalytics as a side effect, so every caller holding the returned
     * Bundle has already recorded it there; the action is not put in the Bundle because it becomes
     * the Firebase event name.
     */
    private static Bundle event(String category, String action, String label, String value) {
        GhostAnalytics.instance().addEvent(category, action, label, value);
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("label", label);
        params.putString("value", value);
        return params;
    }

    /**
     * Sent once per install.
     */
    public static void sendOneTimeEvent(String action) {
        sendOneTimeEvent(action, true);
    }

    /**
     * Sent once per install when perInstall is true, else once per app session.
     */
    public static void sendOneTimeEvent(String action, boolean perInstall) {
        // Only the chosen branch runs: with perInstall false the preference is never read, so
        // sendOneTimeEvent("open", false) sends on the first call and, because add returns false,
        // not on a second call in the same session.
        if (perInstall ? PrefManager.instance().isFirstTimeAction("OneTimeEvent_" + action) : sessionOneTimeEvents.add(action)) {
            sendEvent(action);
        }
    }

    public static void sendOneTimeEvent(String action, String label) {
        // Always per install, and it uses the same "OneTimeEvent_" key as the boolean form.
        if (PrefManager.instance().isFirstTimeAction("OneTimeEvent_" + action)) {
            sendEvent(action, label);
        }
    }

    /**
     * A share of an image (with a text when quote is set). The shared image joins the favourites.
     */
    public static void sendShareEvent(String action, Quote quote, String imageUri, PictureSource source, String shareType) {
        // The label is the file name taken from the uri and the value is the quote's text id, or
        // null with no quote; source must be non-null because name() is called on it.
        Bundle params = event("Share", action, Utils.getFilenameFromUri(imageUri), quote != null ? quote.getTextId() : null);
        GhostAnalytics.instance().addFavoriteImage(imageUri);
        params.putString("source", source.name());
        params.putString("shareType", shareType);
        params.putString("context", imageTextContext);
        params.putString("intentionId", selectedIntentionId);
        QuoteGeneratorApplication.getFirebaseAnalytics().logEvent(action, params);
    }

    public static String getImageTextContext() {
        return imageTextContext;
    }

    public static void setImageTextContext(String context) {
        imageTextContext = context;
    }

    public static void setSelectedIntentionId(String intentionId) {
        selectedIntentionId = intentionId;
    }
}
