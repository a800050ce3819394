// Stand-in for the OpenMediation ad SDK (not served): no ad network, ads are "loaded" at once.
package com.openmediation.sdk.interstitial;

import com.openmediation.sdk.utils.error.Error;

/**
 * showAd fires showed, then closed at once; the real SDK waits for the user.
 */
public class InterstitialAd {
    private static InterstitialAdListener listener;
    private static boolean loaded;

    public static void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public static void loadAd() {
        loaded = true;
        listener.onInterstitialAdAvailabilityChanged(true);
    }

    public static boolean isReady() {
        return loaded;
    }

    public static void showAd() {
        if (!loaded) {
            listener.onInterstitialAdShowFailed(null, new Error("no interstitial ready"));
            return;
        }
        loaded = false;
        listener.onInterstitialAdShowed(null);
        listener.onInterstitialAdClosed(null);
    }
}
