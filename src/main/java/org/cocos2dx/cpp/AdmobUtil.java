/*
 * Static entry points that post ad loading and the showing of the start and over interstitials
 * onto the UI thread of the activity held in AppActivity.me.
 */
package org.cocos2dx.cpp;

import up.sdk.ads.wrapper.GoogleInterstitial;

public class AdmobUtil {
    public static GoogleInterstitial startAd;
    public static GoogleInterstitial overAd;

    public AdmobUtil() {
    }

    public static void loadAd() {
        AppActivity.me.runOnUiThread(new LoadAdRunnable());
    }

    public static void showAdOver() {
        AppActivity.me.runOnUiThread(new ShowOverAdRunnable());
    }

    public static void showAdStart() {
        AppActivity.me.runOnUiThread(new ShowStartAdRunnable());
    }
}
