/*
 * Subclass of the Audience Network interstitial that reports loading and showing to a tracking
 * callback created for its placement id. Every load variant calls the superclass first and then
 * onLoadStarted. setAdListener wraps the given listener in FbAdListenerProxy, so load results,
 * clicks, display and dismissal are reported as well.
 */
package up.sdk.ads.wrapper;

import up.sdk.ads.AdCallback;
import up.sdk.ads.SdkManager;

import android.content.Context;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;

public class FacebookInterstitial extends InterstitialAd {

    public AdCallback callback;

    public FacebookInterstitial(Context context, String placementId) {
        super(context, placementId);
        // Created here, so load and show use it without a null check; if SdkManager.init has not
        // run, the tracker receives a null DataManager.
        callback = SdkManager.getInstance().createFacebookAd(placementId);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        callback.onLoadStarted();
    }

    @Override
    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
        super.loadAd(cacheFlags);
        callback.onLoadStarted();
    }

    @Override
    public void loadAdFromBid(String bidPayload) {
        super.loadAdFromBid(bidPayload);
        callback.onLoadStarted();
    }

    @Override
    public void loadAdFromBid(EnumSet<CacheFlag> cacheFlags, String bidPayload) {
        super.loadAdFromBid(cacheFlags, bidPayload);
        callback.onLoadStarted();
    }

    @Override
    public void setAdListener(InterstitialAdListener listener) {
        // The app listener is kept inside the proxy, which forwards each event before reporting
        // it.
        super.setAdListener(new FbAdListenerProxy(this, listener));
    }

    @Override
    public boolean show() {
        boolean res = super.show();
        // onShown is reported whether super.show returned true or false.
        callback.onShown();
        return res;
    }

    /**
     * Static accessor that FbAdListenerProxy uses to reach the callback.
     */
    public static AdCallback getCallback(FacebookInterstitial ad) {
        return ad.callback;
    }
}
