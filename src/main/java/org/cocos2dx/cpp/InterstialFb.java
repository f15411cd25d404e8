/*
 * Keeps two Facebook interstitials, a start slot and an over slot, in static fields shared by
 * every caller. loadAd creates both slots and starts loading them. Each show method displays its
 * slot only when it exists and reports loaded, and returns true only when show was called.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;

import up.sdk.ads.wrapper.FacebookInterstitial;

public class InterstialFb {
    static FacebookInterstitial mFbStartAd;
    static FacebookInterstitial mFbOverAd;
    private  Context mContext;

    public InterstialFb() {

    }

    /**
     * Each call replaces both static ads with new instances, so nothing can be shown until loadAd
     * has run and the new ad has loaded.
     */
    public static void loadAd(){
        Log.i("Demotag", "fb:startload");
        mFbStartAd = new FacebookInterstitial(AppActivity.me, "YOUR_FB_PLACEMENT_ID_START");
        mFbStartAd.setAdListener(new FbStartAdListener());
        mFbStartAd.loadAd();

        mFbOverAd = new FacebookInterstitial(AppActivity.me, "YOUR_FB_PLACEMENT_ID_OVER");
        mFbOverAd.setAdListener(new FbOverAdListener());
        mFbOverAd.loadAd();
     }
    /**
     * Both a slot that was never created and one still loading return false without showing.
     */
    public static boolean showFBStart(){
        if(mFbStartAd == null){
            Log.i("Demotag", "showfalse1");
            return false;
        }
        if (mFbStartAd.isAdLoaded()) {
            mFbStartAd.show();
            Log.i("Demotag", "showtrue");
            return true;
        } else {
            Log.i("Demotag", "showfalse2");
            return false;
        }
    }
    public static boolean showFBOver(){
        if(mFbOverAd != null && mFbOverAd.isAdLoaded()) {
            Log.i("Demotag", "showfalse4");
            mFbOverAd.show();
            return true;
        }else {
            Log.i("Demotag", "showfalse3");
            return false;
        }
    }

    /**
     * Although this is an instance method, it destroys and clears the static slots, so both show
     * methods return false until loadAd runs again.
     */
    public void dispose() {
        if (mFbStartAd != null) {
            mFbStartAd.destroy();
            mFbStartAd = null;
        }
        if (mFbOverAd != null) {
            mFbOverAd.destroy();
            mFbOverAd = null;
        }

    }

}
