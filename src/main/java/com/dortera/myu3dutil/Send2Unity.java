/*
 * Wraps UnityPlayer.UnitySendMessage, with an overload that sends an empty message.
 */
package com.dortera.myu3dutil;

import com.unity3d.player.UnityPlayer;

//java 到 unity 的消息发送
public class Send2Unity {
    public static void DoSend(String obj, String key,String msg) {
        UnityPlayer.UnitySendMessage(obj, key, msg);
    }

    public static void DoSend(String obj, String key) {
        UnityPlayer.UnitySendMessage(obj, key, "");
    }
}
