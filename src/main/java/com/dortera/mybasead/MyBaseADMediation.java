/*
 * An ad network adapter implements this contract: load, show and readiness for Jili and Chapin
 * ads, a banner, activity resume and pause hooks, and listeners for Jili completion, failure and
 * close.
 */
package com.dortera.mybasead;

import android.app.Activity;

/**
 * One ad mediation: rewarded video (Jili), interstitial (Chapin) and banner.
 */
public interface MyBaseADMediation {
    void init(Activity activity);

    void loadJili();

    void showJili();

    boolean isJiliReady();

    void loadChapin();

    void showChapin();

    boolean isChapinReady();

    void loadBanner();

    void showBanner();

    void onResume(Activity activity);

    void onPause(Activity activity);

    void setJiliCompleteListener(OnJiliComplete onJiliComplete);

    void setJiliFailListener(OnJiliFail onJiliFail);

    void setJiliCloseListener(OnJiliClose onJiliClose);
}
