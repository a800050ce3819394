/*
 * Static pass-throughs to Android's Log.d and Log.e for a tag and message.
 */
package com.dortera.log;

import android.util.Log;

public class LogTool {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
