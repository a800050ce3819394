/*
 * Sends analytics events, given as JSON text, to a FirebaseManager and an Appsflyer tracker, and
 * passes purchase revenue on to AdjustUtil. init must run first and creates each tracker only
 * once; event then parses the JSON into a name and a string map and gives the same pair to each
 * tracker in turn. Each tracker call sits in its own try block, so an exception from one does not
 * stop the other.
 */
package com.dortera.myevent;

import android.app.Activity;
import android.util.Log;

import com.dortera.myadjust.AdjustUtil;
import com.dortera.myappsflyer.Appsflyer;
import com.dortera.myfirebase.FirebaseManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEventManager {
    private static final String TAG = "MyEventManager";
    /**
     * These are static and shared process-wide; while one is still null, event skips that tracker
     * and logs an error.
     */
    static FirebaseManager firebase = null;
    static Appsflyer appsflyer = null;
    public static void init(Activity a)
    {
        if(firebase==null)
        {
            firebase = new FirebaseManager();
            firebase.init(a);
        }

        if(appsflyer==null)
        {
            appsflyer = new Appsflyer();
            appsflyer.init(a);
        }

    }
    /**
     * Input such as {"eventName":"level_up","params":{"level":3}} gives name "level_up" and params
     * {"level":"3"}, because getString turns non-string values into text.
     */
    public static void event(String jsonStr)
    {
        String name = "";
        Map<String, String> params =new HashMap<>();
        try {
            JSONObject eventJson = new JSONObject(jsonStr);
            if(eventJson.has("eventName"))
            {
               name = eventJson.getString("eventName");
            }else {
                Log.e(TAG, "no eventName, can not report:"+jsonStr);
                // With no eventName, or with malformed JSON (the catch below), neither tracker
                // gets anything.
                return;
            }

            if(eventJson.has("params"))
            {
                JSONObject paramsJson = eventJson.getJSONObject("params");
                Iterator<String> it = paramsJson.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    params.put(key,paramsJson.getString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        try {
            if(firebase==null)
            {
                Log.e(TAG, "fire base is null, can not report event:"+jsonStr);
            }
            else {
                firebase.event(name, params);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try {
            if(appsflyer==null)
            {
                Log.e(TAG, "appsflyer is null, can not report event:"+jsonStr);
            }
            else {
                appsflyer.event(name, params);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * The amount is in micros, e.g. 990000 with "USD" for 0.99. Exceptions are printed and
     * swallowed, so the purchase handling that calls this carries on.
     */
    public static void logRevenue(long micros, String currencyCode)
    {
        try {
            AdjustUtil.logRevenue(micros, currencyCode);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
