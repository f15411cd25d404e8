package up.sdk.ads.wrapper;

import up.sdk.ads.AdCallback;
import up.sdk.ads.SdkManager;

import android.content.Context;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.i;

/**
 * Wraps the platform object so loads, shows and listener events also reach the tracker.
 */
public class GoogleInterstitial {

    public i interstitialAd;
    public AdCallback callback;

    public GoogleInterstitial(Context context){
        interstitialAd = new i(context);
    }

    public final void setAdListener(b_2 listener){
        interstitialAd.a(new AdListenerProxy(this, listener));
    }

    public final void loadAd(d_2 adRequest){
        interstitialAd.a(adRequest);
        if (callback != null) {
            callback.onLoadStarted();
        }
    }

    public final void setAdUnitId(String adUnitId) {
        // Each call replaces the tracker, so later events count under the new unit id.
        interstitialAd.a(adUnitId);
        this.callback = SdkManager.getInstance().createAdmobAd(adUnitId);
    }

    public final boolean isLoaded() {
        return interstitialAd.b();
    }

    public final void show() {
        interstitialAd.c();
        if (callback != null) {
            callback.onShown();
        }
    }

    public static AdCallback getCallback(GoogleInterstitial ad) {
        return ad.callback;
    }

}
