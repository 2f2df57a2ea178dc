package com.google.android.gms.ads.reward;

/** Test hook: whether the rewarded-video stand-in grants its reward. */
public class Rewards {
    public static void grant(boolean grant) {
        RewardedVideoAd.rewardForTests = grant;
    }
}
