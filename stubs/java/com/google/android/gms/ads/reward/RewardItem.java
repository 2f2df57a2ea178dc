// Stand-in for the Google Mobile Ads SDK (not served by any registry): only what the app uses.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
