/*
 * Drives ADUtil under Robolectric and checks Jili and Chapin readiness, the Unity callbacks and
 * the banner view. setUp starts the host and calls ADUtil.init before every test, so each test
 * begins with the mediation already initialised.
 */
package com.dortera.unityad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortera.Host;
import com.dortera.Logs;
import com.dortera.myom.MyOMAD;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADUtilTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Host.start();
        ADUtil.init(activity);
    }

    @Test
    public void initStartsOpenMediationOnce() {
        // One init success in MyOMAD's log means the mediation was started once, even if it serves
        // several roles.
        assertEquals(1, Logs.count(MyOMAD.class.getName(), "init onSuccess"));
    }

    @Test
    public void rewardedVideoLoadsShowsAndTellsUnity() {
        ADUtil.loadJili();
        assertTrue(ADUtil.isJiliReady());
        ADUtil.showJili();

        // Showing a loaded Jili sends complete and then close to NewAD, and the ad is used up
        // afterwards.
        assertEquals(Arrays.asList("NewAD.OnJiliComplete()", "NewAD.OnJiliClose()"), Logs.unity());
        assertFalse(ADUtil.isJiliReady());
    }

    @Test
    public void showJiliWithNothingLoadedOnlyStartsALoad() {
        assertFalse(ADUtil.isJiliReady());
        ADUtil.showJili();

        assertEquals(0, Logs.unity().size());
        // Showing with nothing loaded sends nothing to Unity, yet an ad is ready afterwards, so
        // the show call started a load.
        assertTrue(ADUtil.isJiliReady());
    }

    @Test
    public void interstitialLoadsAndShows() {
        ADUtil.loadChapin();
        assertTrue(ADUtil.isChapinReady());
        ADUtil.showChapin();

        // Showing uses up the loaded Chapin ad.
        assertFalse(ADUtil.isChapinReady());
    }

    @Test
    public void bannerIsShownAtTheBottomOfTheActivity() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ADUtil.showBanner();

        // The content view starts empty here, so the banner is its only child, a TextView pinned
        // to the bottom centre.
        assertEquals(1, content.getChildCount());
        TextView banner = (TextView) content.getChildAt(0);
        assertEquals("AD", banner.getText().toString());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }
}
