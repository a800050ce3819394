/*
 * Checks MyEventManager under Robolectric through the log lines it causes. A JSON event reaches
 * the Firebase and AppsFlyer wrappers, malformed JSON reaches neither, and revenue in micros
 * arrives at Adjust in units. Each test starts the host again and re-runs init.
 */
package com.dortera.myevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortera.Host;
import com.dortera.Logs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyEventManagerTest {
    @Before
    public void setUp() {
        MyEventManager.init(Host.start());
    }

    @Test
    public void eventReachesFirebaseAndAppsFlyerWithItsParams() throws Exception {
        MyEventManager.event("{\"eventName\":\"level_up\",\"params\":{\"level\":\"3\"}}");

        assertEquals(0, Logs.count("FirebaseManager", "mFirebaseAnalytics == null"));
        assertEquals(1, Logs.count("FirebaseManager", "event: level_up {level=3}"));
        assertEquals(1, Logs.count("Appsflyer", "event: level_up {level=3}"));
        // AppsFlyer sends on its own thread, so the test polls for this log line instead of
        // checking at once.
        assertTrue(Logs.await("AppsFlyer_6.12.2", "sendTrackingWithEvent: level_up"));
    }

    @Test
    public void eventWithoutNameOrWithBadParamsIsNotReported() {
        MyEventManager.event("{\"params\":{\"level\":\"3\"}}");
        MyEventManager.event("{\"eventName\":\"level_up\",\"params\":\"3\"}");

        // Only the first call lacks a name, so this message is counted once; the second call is
        // stopped because params is a string, not an object.
        assertEquals(1, Logs.count("MyEventManager", "no eventName"));
        assertEquals(0, Logs.count("FirebaseManager", "event:"));
        assertEquals(0, Logs.count("Appsflyer", "event:"));
    }

    @Test
    public void revenueReachesAdjustInUnits() throws Exception {
        MyEventManager.logRevenue(990000, "USD");

        // 990000 micros / 1000000 = 0.99, which Adjust logs with five decimals beside the event
        // token.
        assertTrue(Logs.await("Adjust", "event(0.99000 USD, 'abc123')"));
    }
}
