// Stand-in for Firebase Analytics (not served by any registry): only what the app uses. Events are
// only written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public interface Event {
        String SELECT_CONTENT = "select_content";
    }

    public interface Param {
        String ITEM_ID = "item_id";
        String CONTENT_TYPE = "content_type";
    }

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.d("FirebaseAnalytics", name + "=" + value);
    }
}
