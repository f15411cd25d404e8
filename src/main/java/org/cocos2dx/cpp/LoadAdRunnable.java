package org.cocos2dx.cpp;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import up.sdk.ads.wrapper.GoogleInterstitial;

/**
 * Builds the start and over ads on AppActivity.me and begins loading both.
 */
public class LoadAdRunnable implements Runnable {

    @Override
    public void run() {
        AdmobUtil.startAd = loadAd("YOUR_ADMOB_UNIT_ID_START");
        AdmobUtil.overAd = loadAd("YOUR_ADMOB_UNIT_ID_OVER");
    }

    /**
     * The unit id is set first, so the tracker exists when the load is reported.
     */
    private static GoogleInterstitial loadAd(String adUnitId) {
        GoogleInterstitial ad = new GoogleInterstitial(AppActivity.me);
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(new AdListener() {
        });
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }
}
