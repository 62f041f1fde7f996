package com.norbetro.match.candy.puzzle;

import com.google.android.gms.ads.rewarded.RewardedAd;

class MyAds {
    RewardedAd RewardedAd_ = null ;
    String adid = "";
    int idindex  = 0;
    /**
     * True while a loaded ad waits to be shown; LoadCreateTime 0 marks the slot as loadable.
     */
    boolean playstate = false ;
    boolean loading = false ;
    int  LoadCreateTime = 0 ;
    int   adtype = 0 ;
}
