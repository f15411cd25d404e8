package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;

import up.sdk.ads.wrapper.FacebookInterstitial;

public class InterstialFb {
    static FacebookInterstitial mFbInterstitialAd;
    static FacebookInterstitial mFbInterstitialAd1;
    private  Context mContext;

    public InterstialFb() {

    }

    /**
     * Each call builds two fresh ads, start and over, replacing the old references, and begins
     * loading both.
     */
    public static void loadAd(){
        Log.i("Demotag", "fb:startload");
        mFbInterstitialAd = new FacebookInterstitial(AppActivity.me, "YOUR_FB_PLACEMENT_ID_START");
        mFbInterstitialAd.setAdListener(new FbStartAdListener());
        mFbInterstitialAd.loadAd();

        mFbInterstitialAd1 = new FacebookInterstitial(AppActivity.me, "YOUR_FB_PLACEMENT_ID_OVER");
        mFbInterstitialAd1.setAdListener(new FbOverAdListener());
        mFbInterstitialAd1.loadAd();
     }
    /**
     * True only if loadAd ran and the start ad finished loading, in which case it is shown now.
     */
    public static boolean showFBStart(){
        if(mFbInterstitialAd == null){
            Log.i("Demotag", "showfalse1");
            return false;
        }
        if (mFbInterstitialAd.isAdLoaded()) {
            mFbInterstitialAd.show();
            Log.i("Demotag", "showtrue");
            return true;
        } else {
            Log.i("Demotag", "showfalse2");
            return false;
        }
    }
    /**
     * Same rule as showFBStart, for the over ad.
     */
    public static boolean showFBOver(){
        if(mFbInterstitialAd1 != null && mFbInterstitialAd1.isAdLoaded()) {
            Log.i("Demotag", "showfalse4");
            mFbInterstitialAd1.show();
            return true;
        }else {
            Log.i("Demotag", "showfalse3");
            return false;
        }
    }

    public void dispose() {
        if (mFbInterstitialAd != null) {
            mFbInterstitialAd.destroy();
            mFbInterstitialAd = null;
        }
        if (mFbInterstitialAd1 != null) {
            mFbInterstitialAd1.destroy();
            mFbInterstitialAd1 = null;
        }

    }

}
