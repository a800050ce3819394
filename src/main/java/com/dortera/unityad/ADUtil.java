/*
 * Gives the Unity side static entry points for the ads. init creates a MyOMAD, routes its three
 * rewarded-video events to Unity as messages, and registers it with the MyADManager singleton. The
 * other methods forward to MyADManager.getInstance().
 */
package com.dortera.unityad;

import android.app.Activity;

import com.dortera.mybasead.MyADManager;
import com.dortera.mybasead.OnJiliClose;
import com.dortera.mybasead.OnJiliComplete;
import com.dortera.mybasead.OnJiliFail;
import com.dortera.myom.MyOMAD;
import com.unity3d.player.UnityPlayer;

//在java 中 初始化中介
public class ADUtil {
    static public void init(Activity activity) {
        MyADManager adManager = MyADManager.getInstance();
        MyOMAD omad = new MyOMAD();
        // Listeners are set before adManager.init, so every event after registration has a Unity
        // target.
        omad.setJiliCompleteListener(new OnJiliComplete() {
            @Override
            public void onComplete() {
                SendToUnityMessage("OnJiliComplete");
            }
        });
        omad.setJiliFailListener(new OnJiliFail() {
            @Override
            public void onFail() {
                SendToUnityMessage("OnJiliFail");
            }
        });
        omad.setJiliCloseListener(new OnJiliClose() {
            @Override
            public void onClose() {
                SendToUnityMessage("OnJiliClose");
            }
        });
        // The same MyOMAD object is passed for all three mediation parameters.
        adManager.init(activity, omad, omad, omad);
    }

    static public void loadJili() {
        MyADManager.getInstance().loadJili();
    }

    static public void showJili() {
        MyADManager.getInstance().showJili();
    }

    static public boolean isJiliReady() {
        return MyADManager.getInstance().isJiliReady();
    }

    static public void loadChapin() {
        MyADManager.getInstance().loadChapin();
    }

    static public void showChapin() {
        MyADManager.getInstance().showChapin();
    }

    static public boolean isChapinReady() {
        return MyADManager.getInstance().isChapinReady();
    }

    static public void showBanner() {
        MyADManager.getInstance().showBanner();
    }

    static public void SendToUnityMessage(String msg) {
        // Calls the method named by msg on the Unity GameObject "NewAD", with an empty argument.
        UnityPlayer.UnitySendMessage("NewAD", msg, "");
    }


}
