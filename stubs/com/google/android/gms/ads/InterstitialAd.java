// Stand-in for the Google Mobile Ads SDK, which no registry here serves: see README.md.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.load(adUnitId, filled -> {
            loaded = filled;
            if (filled) listener.onAdLoaded();
            else listener.onAdFailedToLoad(3); // 3: no fill
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Closes right after opening; the SDK calls onAdClosed only once the user dismisses the
        // ad.
        MobileAds.show(adUnitId, () -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
