// Stand-in for the OpenMediation ad SDK (not served): no ad network, ads are "loaded" at once.
// A loaded banner is a placeholder view: the word AD in white on solid blue, made on the resumed activity.
package com.openmediation.sdk.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.utils.error.Error;

public class BannerAd {
    private final String placementId;
    private final BannerAdListener listener;

    public BannerAd(String placementId, BannerAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        Activity activity = OmAds.getCurrentActivity();
        if (activity == null) {
            listener.onBannerAdLoadFailed(placementId, new Error("no resumed activity"));
            return;
        }
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(25, 118, 210));
        listener.onBannerAdLoaded(placementId, view);
    }
}
