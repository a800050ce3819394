// Stand-in for the OpenMediation ad SDK (not served): no ad network, ads are "loaded" at once.
package com.openmediation.sdk.video;

import com.openmediation.sdk.utils.error.Error;

/**
 * showAd fires showed, rewarded, closed at once, skipping started and ended, unlike real playback.
 */
public class RewardedVideoAd {
    private static RewardedVideoListener listener;
    private static boolean loaded;

    public static void setAdListener(RewardedVideoListener adListener) {
        listener = adListener;
    }

    public static void loadAd() {
        loaded = true;
        listener.onRewardedVideoAvailabilityChanged(true);
    }

    public static boolean isReady() {
        return loaded;
    }

    public static void showAd() {
        if (!loaded) {
            listener.onRewardedVideoAdShowFailed(null, new Error("no rewarded video ready"));
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdShowed(null);
        listener.onRewardedVideoAdRewarded(null);
        listener.onRewardedVideoAdClosed(null);
    }
}
