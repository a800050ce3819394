// Stand-in for the OpenMediation ad SDK (not served): no ad network, ads are "loaded" at once.
// init reports success; onResume/onPause keep and drop the activity that banners are made on.
package com.openmediation.sdk;

import android.app.Activity;

public class OmAds {
    private static Activity currentActivity;

    public static void init(InitConfiguration configuration, InitCallback callback) {
        callback.onSuccess();
    }

    public static void onResume(Activity activity) {
        currentActivity = activity;
    }

    public static void onPause(Activity activity) {
        currentActivity = null;
    }

    /** The stand-in's own: the resumed activity, or null. */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
