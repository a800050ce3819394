package com.dortera;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Reads what was logged: the UnityPlayer stand-in logs each message Unity would receive as obj.method(msg). */
public final class Logs {
    public static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The msg of each message sent to objMethod, such as "GPMyIAP.Purchased". */
    public static List<String> sentTo(String objMethod) {
        List<String> args = new ArrayList<>();
        for (String message : unity()) {
            if (message.startsWith(objMethod + "(")) {
                args.add(message.substring(objMethod.length() + 1, message.length() - 1));
            }
        }
        return args;
    }

    public static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }

    /** Waits up to 20 s for an SDK's background thread to log text under tag. */
    public static boolean await(String tag, String text) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (count(tag, text) > 0) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
