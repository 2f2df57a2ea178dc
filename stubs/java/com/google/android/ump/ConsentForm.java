// Stand-in for the User Messaging Platform SDK (not served by any registry): only what the app uses.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    /** Dismissed at once: there is nothing to ask. */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.main.post(() -> listener.onConsentFormDismissed(null));
    }
}
