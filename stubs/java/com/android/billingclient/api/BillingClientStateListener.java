// Stand-in for the Play Billing library 3.x (not served by any registry): only what the app uses.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
