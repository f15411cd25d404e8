/*
 * Wraps an AdMob InterstitialAd and reports load starts and shows to a tracking callback. The
 * callback is created only in setAdUnitId, so loads and shows before that call reach the ad
 * without any tracking. setAdListener installs AdListenerProxy, which reports the remaining
 * events.
 */
package up.sdk.ads.wrapper;

import up.sdk.ads.AdCallback;
import up.sdk.ads.SdkManager;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GoogleInterstitial {

    public InterstitialAd interstitialAd;
    public AdCallback callback;

    public GoogleInterstitial(Context context){
        interstitialAd = new InterstitialAd(context);
    }

    public final void setAdListener(AdListener listener){
        // Each call wraps the new listener in a fresh proxy that replaces the previous one on the
        // ad.
        interstitialAd.setAdListener(new AdListenerProxy(this, listener));
    }

    public final void loadAd(AdRequest adRequest){
        interstitialAd.loadAd(adRequest);
        if (callback != null) {
            callback.onLoadStarted();
        }
    }

    public final void setAdUnitId(String adUnitId) {
        interstitialAd.setAdUnitId(adUnitId);
        // Calling it again replaces the callback with a new tracker for the new id.
        this.callback = SdkManager.getInstance().createAdmobAd(adUnitId);
    }

    public final boolean isLoaded() {
        return interstitialAd.isLoaded();
    }

    public final void show() {
        interstitialAd.show();
        if (callback != null) {
            // Reported after interstitialAd.show returns, regardless of what isLoaded would
            // return.
            callback.onShown();
        }
    }

    public static AdCallback getCallback(GoogleInterstitial ad) {
        return ad.callback;
    }

}
