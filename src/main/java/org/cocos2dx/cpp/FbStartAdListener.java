/*
 * Logs each Facebook interstitial callback at info level under one tag, prefixed with the
 * listener's name so two ads can be told apart in one log. The no-argument constructor names it
 * "fb:start", and the package-private one lets a subclass pass its own name. Only the error code
 * of a failure is logged.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Logs each event of the start ad under "Demotag".
 */
public class FbStartAdListener implements InterstitialAdListener {
    final String name;

    public FbStartAdListener() {
        this("fb:start");
    }

    FbStartAdListener(String name) {
        this.name = name;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("Demotag", name + " error " + adError.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.i("Demotag", name + " loaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.i("Demotag", name + " clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.i("Demotag", name + " impression");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.i("Demotag", name + " displayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.i("Demotag", name + " dismissed");
    }
}
