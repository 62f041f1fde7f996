/*
 * Wraps Google Mobile Ads to keep one interstitial and at most one rewarded video ready for the
 * game. The constructor registers itself as the static instance, builds three rewarded slots from
 * videoarr, then starts the first rewarded load and the first interstitial load. Rewarded loading
 * runs as a waterfall: each failure calls CreateVideoCaChe, which asks GetNowCreateObj for the
 * next slot until it returns null, and showing an ad resets the slots and restarts the chain.
 * Interstitial loads retry on failure through a shrinking index into insarr and reload after each
 * close.
 */
package com.norbetro.match.candy.puzzle;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class CandyAdsManager {
    private InterstitialAd mInterstitialAd ;
    private final String admobGameId = "ca-app-pub-0000000000000000~0000000000";
    Activity mActivity;
    /**
     * Returns the most recently constructed manager, or null before any constructor has run.
     */
    public static CandyAdsManager getOpMain() {
        return opMain;
    }

    private  static CandyAdsManager opMain;
    /**
     * Field initializers such as insarr, videoarr and max1list have already run before this body,
     * so the calls below can read them.
     */
    public CandyAdsManager(Activity activity) {
        opMain = this;
        mActivity = activity;
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        ins_ad_Index = 4;
        ins_LoadCount = 8;
        // Must run before CreateVideoCaChe, which iterates VideoCache1.
        InitVideoCacheData();
        CreateVideoCaChe();
        Create_Ins_ads();
    }
    String[] insarr = new String[]{
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
            "ca-app-pub-0000000000000000/0000000003",
    };
    /**
     * Static, so the retry budget is shared by every instance.
     */
    public static int ins_LoadCount = 8;
    /**
     * Replaces the previous interstitial object on each call; bofangchaping only ever shows the
     * latest one.
     */
    public void Create_Ins_ads() {
        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(insarr[ins_ad_Index]);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if(ins_LoadCount>0)
                {
                    ins_LoadCount --;
                    // The retry reads insarr before the index is lowered, so with the initial load
                    // a full failure run uses indices 4, 4, 3, 2, 1, 0, 0, 0, 0.
                    Create_Ins_ads();
                    if(ins_ad_Index>0)
                    {
                        ins_ad_Index--;
                    }
                }
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                ins_ad_Index = 4;
                ins_LoadCount = 8;
                Create_Ins_ads();
            }
            @Override
            public void onAdClicked() {
            }
        });
    }

    int ins_ad_Index = 4;

    int loadmaxcount =3 ;
    /**
     * loadmaxcount is reset on every call, and the posted task either shows the loaded
     * interstitial or starts a new load instead of showing anything.
     */
    public  void bofangchaping()
    {
        loadmaxcount =3 ;
        if(mInterstitialAd == null) return;
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else
                {
                    if(loadmaxcount>0)
                    {
                        loadmaxcount--;
                        Create_Ins_ads();
                    }
                }
            }
        });
    }

    public void showhomead(){}
    public static int video_LoadCount = 8;
    int video_ad_Index = 4;
    public int getNowCacheCountAll()
    {

        return getNowCacheCount1();
    }
    /**
     * Returns true when a rewarded ad is ready; otherwise it starts a load and returns false, so
     * callers can poll it.
     */
    public boolean Checkvideos()
    {
        if(getNowCacheCountAll()>0)
        return true;
        else {
            CreateVideoCaChe();
        }
        return false;
    }
    /**
     * The show callbacks read this field when they fire, not when they are created.
     */
    MyAds   thisShowAds ;
    /**
     * Shows the first ready rewarded slot; if none is ready it only starts a load.
     */
    public void bofangshipingjiangli()
    {
        if(getNowCacheCountAll()>0)
        {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    thisShowAds= GetShowObj();
                if(thisShowAds==null) return;
                if (thisShowAds.RewardedAd_.isLoaded()) {
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            // Resets the waterfall so the next load starts again from the first
                            // slot with a full loadcount1.
                            Clearloadcount(thisShowAds.adtype);
                            // Ad opened.
                            System.out.println(logTag+"====== 视频瀑布 正在播放"+"=adtype = "+
                                    thisShowAds.adtype+
                                    "=id=="+thisShowAds.adid+
                                    "===="+"index="+thisShowAds.idindex+
                                    "======"+"ok===== ");
                            // Clearing playstate drops getNowCacheCount1 to zero, which lets the
                            // CreateVideoCaChe on close start loading the next ad.
                            thisShowAds.playstate = false ;
                        }
                        @Override
                        public void onRewardedAdClosed() {
                            // Ad closed.
                            CreateVideoCaChe();
                        }
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {
                            // setOnADListener must have been called before a reward is earned,
                            // since the listener is read from the static field here.
                            mMyADListener.onRewarded("Ads");
                        }
                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                            // Ad failed to display: the slot no longer holds a ready ad.
                            thisShowAds.playstate = false ;
                            CreateVideoCaChe();
                        }
                    };
                    thisShowAds.RewardedAd_.show(mActivity, adCallback);
                }else{
                    thisShowAds.playstate = false ;
                    // A slot marked ready whose ad does not report loaded is cleared so a fresh
                    // load can take its place.
                    CreateVideoCaChe();
                }
            }});
        }else{
            CreateVideoCaChe();
        }
        if(openCache2)
        {

        }
    }




    boolean openCache2 = false;
    boolean openCache3 = false;
    String logTag ="fish";
    // Rewarded video ad units, each written as "unitId,index"
    String[] videoarr = new String[]{
            "ca-app-pub-0000000000000000/0000000004,2",
            "ca-app-pub-0000000000000000/0000000005,1",
            "ca-app-pub-0000000000000000/0000000006,0",
    };
    /**
     * Static, so it can be set before construction and is shared by every instance.
     */
    static private MyADListener mMyADListener;
    static public void setOnADListener(MyADListener myADListener)
    {
        mMyADListener = myADListener;
    }
    /**
     * max1list must not exceed the length of videoarr. Each slot gets its unit ID and index parsed
     * from one entry; with the current array the slot with idindex 0 is the last one.
     */
    void InitVideoCacheData()
    {
        VideoCache1 = new MyAds[max1list];
        for (int i = 0 ;i<max1list;i++){
            MyAds   thisCreateAds1  = new MyAds();
            thisCreateAds1.adid = GetAdUintID(videoarr[i]);
            thisCreateAds1.idindex = GetAdUintIndex(videoarr[i]);
            thisCreateAds1.adtype = 0 ;
            VideoCache1[i] = thisCreateAds1 ;
        }
    }
    public String GetAdUintID(String str)
    {
        String[] strarr = str.split(",");
        return strarr[0];
    }
    public int GetAdUintIndex(String str)
    {
        String[] strarr = str.split(",");
        // Throws ArrayIndexOutOfBoundsException when the entry has no comma, and
        // NumberFormatException when the text after it is not an integer.
        return Integer.parseInt(strarr[1]);
    }
    int max1list = 3;
    public MyAds[] VideoCache1;
    MyAds   thisCreateAds1  ;

    public MyAds  GetNowCreateObj(int type)
    {
        if(type==0)
        {
            // Only one ready ad is kept. Slots are tried in order while LoadCreateTime is 0; after
            // that, the index-0 slot is retried while loadcount1 lasts. Starting from a reset,
            // that gives 3 + 3 = 6 attempts before null stops the chain.
            if(getNowCacheCount1()<1){
                for (MyAds obj :VideoCache1)
                {
                    if(checkUntried(obj.LoadCreateTime)&&!obj.playstate)
                    {
                        return obj;
                    }
                    // This test comes after the untried test, so the idindex-0 slot first gets its
                    // normal attempt and only later the extra ones counted by loadcount1.
                    if(obj.idindex==0&& loadcount1>0)
                    {
                        loadcount1 -- ;
                        return obj;
                    }
                }
            }
        }
        return null ;
    }
    int loadcount1 = 3;
    /**
     * Called when a rewarded ad opens; slots with another adtype keep their LoadCreateTime.
     */
    public void Clearloadcount(int type)
    {
        for ( MyAds obj :VideoCache1)
        {
            if(obj.adtype==type)
            {
                obj.LoadCreateTime = 0 ;
            }
        }
        if(type==0)
        {
            loadcount1 = 3 ;
        }
    }
    /**
     * Returns the lowest-numbered ready slot, or null if none is ready.
     */
    public MyAds  GetShowObj()
    {
        for(int i = 0 ;i<max1list;i++)
        {
            if(VideoCache1[i].playstate)
            return VideoCache1[i];
        }
        return null ;
    }

    /**
     * LoadCreateTime 0 means the slot has not been tried since the last Clearloadcount.
     */
    boolean checkUntried(int itime)
    {
        return itime==0;
    }

    int getnowtime(){
        return 1;
    }

    /**
     * Any slot still loading blocks a new load, which keeps thisCreateAds1 pointing at that slot
     * until its callback runs.
     */
    public boolean loadingsState(int type)
    {
        if(type==0)
        {
            for ( MyAds obj :VideoCache1)
            {
               if(obj.loading) return true;
            }
        }
        return false;
    }
    public void createAndLoadRewardedAdPro(int  type) {
        System.out.println(logTag+"====== 视频瀑布流 开始加载"+"====1======type="+type+
                "==== ");
        if (loadingsState(type)) {
            return;
        }
        //type 0
        if (type == 0) {
            thisCreateAds1 = GetNowCreateObj(type);
            if (thisCreateAds1 == null) return;
            // Each attempt gets a fresh RewardedAd; the slot's previous one is dropped.
            thisCreateAds1.RewardedAd_ = new RewardedAd(mActivity,  thisCreateAds1.adid);
            thisCreateAds1.loading = true ;
            // The slot is marked as tried before loading, so a failure moves GetNowCreateObj on to
            // the next slot.
            thisCreateAds1.LoadCreateTime = 1;
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // The callbacks use the field thisCreateAds1, which the loadingsState guard
                    // above keeps unchanged until this callback runs.
                    thisCreateAds1.playstate = true ;
                    thisCreateAds1.loading = false ;
                    thisCreateAds1.LoadCreateTime = 1;
                    // Loads nothing here because a slot is now ready; the call matters only in the
                    // failure path.
                    CreateVideoCaChe();
                    // Ad successfully loaded.
                }
                @Override
                public void onRewardedAdFailedToLoad(LoadAdError adError) {
                    thisCreateAds1.playstate = false ;
                    thisCreateAds1.loading = false ;
                    thisCreateAds1.LoadCreateTime = 1;
                    // Continues the waterfall; once GetNowCreateObj returns null the chain stops
                    // until a shown ad resets it.
                    CreateVideoCaChe();
                    // Ad failed to load.
                }
            };
            thisCreateAds1.RewardedAd_.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }
    }
    public int getNowCacheCount1()
    {
        int count = 0 ;
        for (MyAds obj :VideoCache1)
        {
            if(obj.playstate)
                count++;
        }
        return count ;
    }
    /**
     * Keeps at most one ready rewarded ad, because a load starts only when no slot is ready.
     */
    public void CreateVideoCaChe() {
            if(getNowCacheCount1()<1)
            {
                createAndLoadRewardedAdPro(0);
            }
    }



    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onResume() {
    }
}
