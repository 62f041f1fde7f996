/*
 * Starts AppActivity under Robolectric and expects getOpMain to return a manager holding that
 * activity, with getNowCacheCount1 at 1. It then runs bofangshipingjiangli while standard output
 * is captured and looks for AppActivity's onRewarded line, with tag fish and type Ads.
 */
package com.norbetro.match.candy.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startCreatesTheManagerAndTakesItsReward() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        CandyAdsManager manager = CandyAdsManager.getOpMain();
        assertSame(activity, manager.mActivity);
        assertEquals(1, manager.getNowCacheCount1());

        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            manager.bofangshipingjiangli();
            // Ad callbacks are posted to the main looper, so it must be idled before System.out is
            // restored, or the reward line never reaches the capture.
            ShadowLooper.idleMainLooper();
        } finally {
            System.setOut(stdout);
        }
        System.out.print(out);
        assertTrue(out.toString().contains("fish====== onRewarded Ads"));
    }
}
