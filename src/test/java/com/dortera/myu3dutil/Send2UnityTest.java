/*
 * Checks that Send2Unity.DoSend, called with and without a message, reaches Unity as
 * obj.method(msg) lines, with empty parentheses when no message is given.
 */
package com.dortera.myu3dutil;

import static org.junit.Assert.assertEquals;

import com.dortera.Logs;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Send2UnityTest {
    @Test
    public void messagesReachUnity() {
        Send2Unity.DoSend("GPMyIAP", "Purchased", "{}");
        Send2Unity.DoSend("NewAD", "OnJiliClose");

        assertEquals(Arrays.asList("GPMyIAP.Purchased({})", "NewAD.OnJiliClose()"), Logs.unity());
    }
}
