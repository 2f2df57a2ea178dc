// Stand-in for the User Messaging Platform SDK (not served by any registry): only what the app uses.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    public interface ConsentStatus {
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    /** Kept on the device, as the SDK does: consent is asked until a form has been shown. */
    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = prefs(context);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        UserMessagingPlatform.main.post(success::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus() {
        return prefs.getBoolean("obtained", false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }

    public boolean isConsentFormAvailable() {
        return true;
    }
}
