/*
 * Wraps a FirebaseAnalytics instance: init fetches it for the activity, and event copies each
 * string parameter into a Bundle and logs the event under the given name.
 */
package com.dortera.myfirebase;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class FirebaseManager {
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final String TAG = "FirebaseManager";

    public void init(Activity activity) {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public void event(String name, Map<String, String> params)
    {
        // If init never ran, the event is dropped with an error, but the debug line below still
        // prints the name and params.
        if(mFirebaseAnalytics==null)
        {
            Log.e(TAG, "mFirebaseAnalytics == null, can not report event:");
        }
        else {
            Bundle event = new Bundle();
            for (String key : params.keySet()) {
                event.putString(key, params.get(key));
            }
            mFirebaseAnalytics.logEvent(name, event);
        }
        Log.d(TAG, "event: " + name + " " + params.toString());
    }
}
