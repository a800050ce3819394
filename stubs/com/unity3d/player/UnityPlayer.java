// Stand-in for the Unity engine's UnityPlayer, which the game loads this plug-in into.
// UnitySendMessage logs each message under tag "Unity" as obj.method(msg), so what Unity would receive can be read.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", obj + "." + method + "(" + msg + ")");
    }
}
