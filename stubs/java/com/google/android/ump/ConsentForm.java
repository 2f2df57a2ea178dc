// Stand-in for the User Messaging Platform SDK (not served by any registry): only what the app uses.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    /** Shows nothing and is dismissed at once, as if the user consented. */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation.prefs(activity).edit().putBoolean("obtained", true).apply();
        UserMessagingPlatform.main.post(() -> listener.onConsentFormDismissed(null));
    }
}
