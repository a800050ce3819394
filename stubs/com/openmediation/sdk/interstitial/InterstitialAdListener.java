// Stand-in for the OpenMediation ad SDK (not served): no ad network, ads are "loaded" at once.
package com.openmediation.sdk.interstitial;

import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

public interface InterstitialAdListener {
    void onInterstitialAdAvailabilityChanged(boolean available);

    void onInterstitialAdShowFailed(Scene scene, Error error);

    void onInterstitialAdShowed(Scene scene);

    void onInterstitialAdClicked(Scene scene);

    void onInterstitialAdClosed(Scene scene);
}
