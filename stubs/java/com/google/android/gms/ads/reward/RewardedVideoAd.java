// Stand-in for the Google Mobile Ads SDK (not served by any registry): only what the app uses.
// Loads at once (reported on the main looper); show() opens, starts and closes at once. No video is
// played, so no reward is granted, unless a test asks for one (rewardForTests, set by test code only).
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    static boolean rewardForTests;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        if (rewardForTests) {
            listener.onRewarded(new RewardItem() {
            });
        }
        listener.onRewardedVideoAdClosed();
    }
}
