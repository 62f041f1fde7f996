/*
 * Runs the manager that AppActivity creates through its show and load calls, and makes the ad unit
 * ids given to start fail to load through the ads.nofill property that MobileAds reads. Each test
 * compares the printed load, show and callback lines with the expected order. lines() empties the
 * buffer, so each check sees only what came after the last one. Replies are posted to the main
 * looper, so lines printed within a call appear before idling, and what the replies trigger
 * appears only after.
 */
package com.norbetro.match.candy.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The manager's jobs, as AppActivity creates it, on the ads stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class CandyAdsManagerTest {
    // Interstitial units: index 4 is …03, index 3 is …02, indexes 2 to 0 are …01.
    static final String I1 = "ca-app-pub-0000000000000000/0000000001";
    static final String I2 = "ca-app-pub-0000000000000000/0000000002";
    static final String I3 = "ca-app-pub-0000000000000000/0000000003";
    // Rewarded slots in waterfall order; …06 is the index-0 slot.
    static final String V4 = "ca-app-pub-0000000000000000/0000000004";
    static final String V5 = "ca-app-pub-0000000000000000/0000000005";
    static final String V6 = "ca-app-pub-0000000000000000/0000000006";
    static final String LOAD = "ads====== load ";
    static final String FILLED = " filled";
    static final String NO_FILL = " no fill";

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Read before captureOutput replaces System.out, so it keeps the stream to restore.
     */
    private final PrintStream stdout = System.out;

    @Before
    public void captureOutput() {
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(stdout);
        System.clearProperty("ads.nofill");
    }

    /** Starts AppActivity, with the given ad units unfilled, and runs the main looper dry. */
    private CandyAdsManager start(String... noFill) {
        System.setProperty("ads.nofill", String.join(",", noFill));
        Robolectric.buildActivity(AppActivity.class).setup();
        return CandyAdsManager.getOpMain();
    }

    /** The stand-in's and AppActivity's lines printed since the last call. */
    private List<String> lines() {
        // Keeps MobileAds load and show lines and AppActivity's callback lines; anything else
        // written to standard output is dropped.
        List<String> lines = Arrays.stream(out.toString().split("\n"))
                .filter(line -> line.startsWith("ads") || line.contains("====== on"))
                .collect(Collectors.toList());
        out.reset();
        return lines;
    }

    @Test
    public void bofangchapingShowsTheLoadedInterstitialThenReloadsFromIndex4() {
        CandyAdsManager manager = start(I3, I2);
        lines();
        // Loads fill from here on, so the reload after the show fills at …03.
        System.clearProperty("ads.nofill");
        manager.bofangchaping();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ads====== show " + I1, LOAD + I3 + FILLED), lines());
    }

    @Test
    public void interstitialTriesNineLoadsThenEachCallReloadsOnce() {
        CandyAdsManager manager = start(I1, I2, I3);
        // With every interstitial unit unfilled, the expected startup order is V4 filled and then
        // nine interstitial loads: …03 twice, …02 once and …01 six times.
        assertEquals(List.of(LOAD + V4 + FILLED, LOAD + I3 + NO_FILL, LOAD + I3 + NO_FILL,
                LOAD + I2 + NO_FILL, LOAD + I1 + NO_FILL, LOAD + I1 + NO_FILL, LOAD + I1 + NO_FILL,
                LOAD + I1 + NO_FILL, LOAD + I1 + NO_FILL, LOAD + I1 + NO_FILL), lines());
        manager.bofangchaping();
        manager.bofangchaping();
        ShadowLooper.idleMainLooper();
        // Neither call prints a show line, since no interstitial is loaded. Each call starts one
        // more …01 load, and the failures that answer them start no further loads.
        assertEquals(List.of(LOAD + I1 + NO_FILL, LOAD + I1 + NO_FILL), lines());
    }

    @Test
    public void bofangshipingjiangliPlaysTheReadyAdThenReloadsFromTheFirstSlot() {
        CandyAdsManager manager = start(V4);
        assertEquals(List.of(LOAD + V4 + NO_FILL, LOAD + I3 + FILLED, LOAD + V5 + FILLED), lines());
        assertTrue(manager.Checkvideos());
        System.clearProperty("ads.nofill");
        manager.bofangshipingjiangli();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ads====== show " + V5, "fish====== onRewarded Ads", LOAD + V4 + FILLED),
                lines());
        // The ready ad is no longer loaded when the player asks: the slot is freed and the next
        // slot loads.
        manager.VideoCache1[0].RewardedAd_.show(null, new RewardedAdCallback() {
            // Empty, so this showing reaches neither the manager nor AppActivity; its null
            // activity is not used by RewardedAd.show here.
            public void onUserEarnedReward(RewardItem reward) {}
        });
        ShadowLooper.idleMainLooper();
        lines();
        manager.bofangshipingjiangli();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(LOAD + V5 + FILLED), lines());
    }

    @Test
    public void rewardedWaterfallTriesEachSlotThenTheIndex0SlotThreeTimes() {
        start(V4, V5, V6);
        // V6 comes four times, once in slot order after V5 and then three more; the I3 line is the
        // interstitial load.
        assertEquals(List.of(LOAD + V4 + NO_FILL, LOAD + I3 + FILLED, LOAD + V5 + NO_FILL,
                LOAD + V6 + NO_FILL, LOAD + V6 + NO_FILL, LOAD + V6 + NO_FILL, LOAD + V6 + NO_FILL),
                lines());
    }

    @Test
    public void withNothingReadyPlayingAndCheckvideosOnlyStartALoad() {
        CandyAdsManager manager = start(V4, V5, V6);
        lines();
        manager.Clearloadcount(0);
        manager.bofangshipingjiangli();
        // Taken before idling, so only what the call printed itself counts: one load and no show
        // or reward line.
        assertEquals(List.of(LOAD + V4 + NO_FILL), lines());
        ShadowLooper.idleMainLooper();
        manager.Clearloadcount(0);
        lines();
        assertFalse(manager.Checkvideos());
        // Checkvideos also starts one load of V4 before returning, and the looper is not idled, so
        // that load's reply does not appear here.
        assertEquals(List.of(LOAD + V4 + NO_FILL), lines());
    }
}
