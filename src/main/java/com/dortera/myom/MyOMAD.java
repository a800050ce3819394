/*
 * Adapts the OpenMediation SDK to the MyBaseADMediation interface for rewarded video, interstitial
 * and banner ads. init starts the SDK, registers static listeners on RewardedVideoAd and
 * InterstitialAd, and builds the banner. Rewarded-video events reach the caller only through the
 * three listener fields, which the setters fill. The show methods show an ad when the SDK reports
 * it ready and otherwise only start a load, and the is-ready methods report that same SDK check.
 */
package com.dortera.myom;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.openmediation.sdk.InitCallback;
import com.openmediation.sdk.InitConfiguration;
import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.banner.BannerAd;
import com.openmediation.sdk.banner.BannerAdListener;
import com.openmediation.sdk.interstitial.InterstitialAd;
import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;
import com.openmediation.sdk.video.RewardedVideoAd;
import com.openmediation.sdk.video.RewardedVideoListener;
import com.dortera.mybasead.MyBaseADMediation;
import com.dortera.mybasead.OnJiliClose;
import com.dortera.mybasead.OnJiliComplete;
import com.dortera.mybasead.OnJiliFail;

public class MyOMAD implements MyBaseADMediation {
    /**
     * Passed to InitConfiguration in init, with SDK logging turned on.
     */
    private final String appKey = "YOUR_OPENMEDIATION_APP_KEY";

    /**
     * Each of these stays null until its setter runs, and each callback checks for null first, so
     * an unset listener is simply skipped.
     */
    private OnJiliComplete mOnJiliComplete;
    private OnJiliFail mOnJiliFail;
    private OnJiliClose mOnJiliClose;
    private BannerAd bannerAd;
    /**
     * Fully qualified class name, used as the tag for every Log.d call here.
     */
    private final String TAG = MyOMAD.class.getName();


    @Override
    public void init(Activity activity) {
        InitConfiguration config = new InitConfiguration.Builder()
                .appKey(appKey)
                .logEnable(true)
                .build();
        // Initialization completes asynchronously. On success it passes the activity to
        // OmAds.onResume through this class's onResume, and on error it only logs the message.
        OmAds.init(config, new InitCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "init onSuccess");
                onResume(activity);
            }

            @Override
            public void onError(Error error) {
                Log.d(TAG, "init onError:" + error.getErrorMessage());
            }
        });
        // Registered right after OmAds.init is called, not in its success callback. Only the
        // rewarded, show-failed and closed events are forwarded; the others do nothing.
        RewardedVideoAd.setAdListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {

            }

            @Override
            public void onRewardedVideoAdStarted(Scene scene) {

            }

            @Override
            public void onRewardedVideoAdEnded(Scene scene) {

            }

            @Override
            public void onRewardedVideoAdRewarded(Scene scene) {
                // The field is read when the event fires, so a listener set after init still
                // receives it.
                if (MyOMAD.this.mOnJiliComplete != null) {
                    MyOMAD.this.mOnJiliComplete.onComplete();
                }
            }

            @Override
            public void onRewardedVideoAdShowFailed(Scene scene, Error error) {
                if (MyOMAD.this.mOnJiliFail != null) {
                    MyOMAD.this.mOnJiliFail.onFail();
                }
            }

            @Override
            public void onRewardedVideoAdClicked(Scene scene) {

            }

            @Override
            public void onRewardedVideoAdShowed(Scene scene) {

            }

            @Override
            public void onRewardedVideoAdClosed(Scene scene) {
                if (MyOMAD.this.mOnJiliClose != null) {
                    MyOMAD.this.mOnJiliClose.onClose();
                }
            }
        });
        // Every interstitial event is ignored, so callers learn nothing about interstitial
        // results.
        InterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdAvailabilityChanged(boolean b) {

            }

            @Override
            public void onInterstitialAdShowFailed(Scene scene, Error error) {

            }

            @Override
            public void onInterstitialAdShowed(Scene scene) {

            }

            @Override
            public void onInterstitialAdClicked(Scene scene) {

            }

            @Override
            public void onInterstitialAdClosed(Scene scene) {

            }
        });
        // Creating the banner loads nothing; a load starts only when loadBanner or showBanner
        // calls loadAd.
        bannerAd = new BannerAd("12145", new BannerAdListener() {
            @Override
            public void onBannerAdLoaded(String placementId, View view) {
                // The loaded view is placed on top of the activity's existing content, sized to
                // wrap its content and pinned to the bottom centre.
                activity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            }

            @Override
            public void onBannerAdLoadFailed(String placementId, Error error) {

            }

            @Override
            public void onBannerAdClicked(String placementId) {

            }
        });
    }

    @Override
    public void loadJili() {
        Log.d(TAG, "loadJili: ");
        // Starts a load without checking whether an ad is already ready.
        RewardedVideoAd.loadAd();
    }

    @Override
    public void showJili() {
        Log.d(TAG, "showJili: ");
        // When no ad is ready, this call only starts a load and shows nothing, so the caller has
        // to call showJili again once isJiliReady returns true.
        if (RewardedVideoAd.isReady()) {
            RewardedVideoAd.showAd();
        } else {
            RewardedVideoAd.loadAd();
        }
    }

    @Override
    public boolean isJiliReady() {
        return RewardedVideoAd.isReady();
    }

    @Override
    public void loadChapin() {
        Log.d(TAG, "loadChapin: ");
        InterstitialAd.loadAd();
    }

    @Override
    public void showChapin() {
        Log.d(TAG, "showChapin: ");
        // Same pattern as showJili: show when ready, otherwise load only.
        if (InterstitialAd.isReady()) {
            InterstitialAd.showAd();
        } else {
            InterstitialAd.loadAd();
        }
    }

    @Override
    public boolean isChapinReady() {
        return InterstitialAd.isReady();
    }

    @Override
    public void loadBanner() {
        bannerAd.loadAd();
    }

    @Override
    public void showBanner() {
        // Same call as loadBanner; the banner appears through onBannerAdLoaded once the load
        // finishes.
        bannerAd.loadAd();
    }

    @Override
    public void onResume(Activity activity) {
        // Passes the activity to the SDK's resume handling; init also calls this after a
        // successful start.
        OmAds.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        OmAds.onPause(activity);
    }

    @Override
    public void setJiliCompleteListener(OnJiliComplete onJiliComplete) {
        // Replaces any earlier listener; passing null stops the completion event from being
        // forwarded.
        this.mOnJiliComplete = onJiliComplete;
    }

    @Override
    public void setJiliFailListener(OnJiliFail onJiliFail) {
        this.mOnJiliFail = onJiliFail;
    }

    @Override
    public void setJiliCloseListener(OnJiliClose onJiliClose) {
        this.mOnJiliClose = onJiliClose;
    }


}
