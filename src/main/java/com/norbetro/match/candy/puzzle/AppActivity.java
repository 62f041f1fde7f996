package com.norbetro.match.candy.puzzle;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's Activity: creates the ad manager and takes its events. The game that spends a
 * reward is not part of this project, so each event is printed.
 */
public class AppActivity extends Activity implements MyADListener {
    private CandyAdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CandyAdsManager.setOnADListener(this);
        adsManager = new CandyAdsManager(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        adsManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adsManager.onResume();
    }

    @Override
    protected void onDestroy() {
        adsManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStarted() {
        System.out.println(adsManager.logTag + "====== onStarted");
    }

    @Override
    public void onRewarded(String type) {
        System.out.println(adsManager.logTag + "====== onRewarded " + type);
    }

    @Override
    public void onClosed() {
        System.out.println(adsManager.logTag + "====== onClosed");
    }
}
