package com.dortera;

import android.app.Activity;

import com.dortera.myevent.MyEventManager;
import com.dortera.mygpiap.MyIAPManager;
import com.dortera.unityad.ADUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: does the host's part under Robolectric, calls the plug-in the way Unity's C# does and
 * prints what Unity would receive. Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        Activity activity = Host.start();

        MyEventManager.init(activity);
        MyEventManager.event("{\"eventName\":\"level_up\",\"params\":{\"level\":\"3\"}}");
        MyEventManager.logRevenue(990000, "USD");

        MyIAPManager iap = MyIAPManager.getInstance();
        System.out.println("connection state before init: " + iap.GetClientConnectionState());
        iap.init(activity);
        System.out.println("connection state after init: " + iap.GetClientConnectionState());
        iap.QueryProduct("{\"productIds\":[\"gem_small\",\"gem_big\"]}");
        iap.Purchase(activity, "{\"productIds\":[\"gem_small\"]}");
        iap.purchaseRestore();

        ADUtil.init(activity);
        ADUtil.loadJili();
        ADUtil.showJili();
        ADUtil.loadChapin();
        ADUtil.showChapin();
        ADUtil.showBanner();

        for (String message : Logs.unity()) {
            System.out.println(message);
        }
    }
}
