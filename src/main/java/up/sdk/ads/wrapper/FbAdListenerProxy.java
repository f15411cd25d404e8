/*
 * Forwards each Audience Network interstitial event to the app's listener, then reports it on the
 * owner's callback. Errors, loads, clicks, display and dismissal map to onLoadFailed, onLoaded,
 * onClicked, onDisplayed and onDismissed. Unlike the AdMob proxy, it does not check the callback
 * for null.
 */
package up.sdk.ads.wrapper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FbAdListenerProxy implements InterstitialAdListener {

    public final FacebookInterstitial owner;
    public final InterstitialAdListener delegate;

    public FbAdListenerProxy(FacebookInterstitial owner, InterstitialAdListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        delegate.onError(ad, adError);
        // Only the numeric error code reaches the tracker; the AdError message is not passed on.
        FacebookInterstitial.getCallback(owner).onLoadFailed(adError.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        delegate.onAdLoaded(ad);
        FacebookInterstitial.getCallback(owner).onLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        delegate.onAdClicked(ad);
        FacebookInterstitial.getCallback(owner).onClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Impression logging is only forwarded; display is reported through
        // onInterstitialDisplayed instead.
        delegate.onLoggingImpression(ad);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        delegate.onInterstitialDisplayed(ad);
        FacebookInterstitial.getCallback(owner).onDisplayed();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        delegate.onInterstitialDismissed(ad);
        FacebookInterstitial.getCallback(owner).onDismissed();
    }
}
