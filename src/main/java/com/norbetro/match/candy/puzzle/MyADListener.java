/*
 * Callbacks for ad events; the manager calls only onRewarded, passing "Ads".
 */
package com.norbetro.match.candy.puzzle;

public interface MyADListener {

    void onStarted();

    void onRewarded(String type);

    void onClosed();
}
