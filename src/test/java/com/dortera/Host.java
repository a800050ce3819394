package com.dortera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;

import org.robolectric.Robolectric;

/**
 * Does the host's part, as Unity and Adjust's own Unity plug-in do, lists the game's two products in the billing
 * stand-in's store and returns the game's activity.
 */
public final class Host {
    public static Activity start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // The SDKs log what they report; AppsFlyer fetches its settings from this machine, Adjust stays offline.
        AppsFlyerLib.getInstance().setDebugLog(true);
        AppsFlyerLib.getInstance().setHost("", "localhost");
        AdjustConfig config = new AdjustConfig(activity, "abcdefabcdef", AdjustConfig.ENVIRONMENT_SANDBOX);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.setOfflineMode(true);
        Adjust.onCreate(config);
        Adjust.onResume();
        BillingClient.addStoreProduct("gem_small", "Small gems (Game)", "Small gems", "100 gems", 990000, "USD", "$0.99");
        BillingClient.addStoreProduct("gem_big", "Big gems (Game)", "Big gems", "1200 gems", 9990000, "USD", "$9.99");
        return activity;
    }
}
