/*
 * Starts AppsFlyer for an activity and reports named events with string parameters to it. init
 * must run first, because event hands the activity kept by init to logEvent; without it, event
 * only logs an error.
 */
package com.dortera.myappsflyer;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class Appsflyer {
    private final String devKey = "YOUR_APPSFLYER_DEV_KEY";
    private Activity mActivity;
    private static final String TAG = "Appsflyer";

    public void init(Activity activity) {
        mActivity = activity;
        AppsFlyerLib.getInstance().init(devKey, null, activity);
        AppsFlyerLib.getInstance().start(activity);
    }

    public void event(String name, Map<String, String> params)
    {
        if(mActivity==null)
        {
            Log.e(TAG, "appsflyer is not init, can not report event:");
        }
        else {
            // The params are copied into a HashMap of Object values, the map type that logEvent
            // takes.
            AppsFlyerLib.getInstance().logEvent(mActivity, name, new HashMap<String, Object>(params));
        }
        // This line is logged whether or not the event was sent.
        Log.d(TAG, "event: " + name + " " + params.toString());
    }
}
