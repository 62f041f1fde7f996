// Stand-in for the Google Mobile Ads SDK, which no registry here serves: see README.md.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.function.Consumer;

/**
 * Every load fills, unless its ad unit id is listed in the system property ads.nofill (ids
 * separated by commas). Every answer comes later on the main thread.
 */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Answers the load of an ad unit with true when it fills. */
    public static void load(String adUnitId, Consumer<Boolean> answer) {
        boolean filled = !Arrays.asList(System.getProperty("ads.nofill", "").split(",")).contains(adUnitId);
        System.out.println("ads====== load " + adUnitId + (filled ? " filled" : " no fill"));
        post(() -> answer.accept(filled));
    }

    /** The player watches the ad of an ad unit: play runs its callbacks. */
    public static void show(String adUnitId, Runnable play) {
        System.out.println("ads====== show " + adUnitId);
        post(play);
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
