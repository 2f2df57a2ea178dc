// Stand-in for the Play Billing library 3.x (not served by any registry): only what the app uses.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
