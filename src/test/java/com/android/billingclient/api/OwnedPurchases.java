package com.android.billingclient.api;

/** Test hook: the products the billing stand-in's store owns. */
public class OwnedPurchases {
    public static void set(String... skus) {
        BillingClient.ownedForTests.clear();
        for (String sku : skus) {
            BillingClient.ownedForTests.add(new Purchase(sku, "token-" + sku));
        }
    }
}
