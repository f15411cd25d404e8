/*
 * Wraps the app's AdMob AdListener so each ad event first reaches the app's own listener. For
 * load, failure, impression, click and close, the event then also goes to the AdCallback of the
 * owning GoogleInterstitial. The callback is read on every event rather than stored at
 * construction, so it reflects a later setAdUnitId, and it is skipped while still null.
 */
package up.sdk.ads.wrapper;

import com.google.android.gms.ads.AdListener;

public class AdListenerProxy extends AdListener {

    public final AdListener delegate;
    public final GoogleInterstitial owner;

    public AdListenerProxy(GoogleInterstitial owner, AdListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onAdClosed() {
        // The app's handler runs first, and the tracking callback only after it returns.
        delegate.onAdClosed();
        // The callback exists only after setAdUnitId has run on the owner, hence the null check on
        // each event.
        if (GoogleInterstitial.getCallback(owner) != null) {
            GoogleInterstitial.getCallback(owner).onDismissed();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        delegate.onAdFailedToLoad(errorCode);
        if (GoogleInterstitial.getCallback(owner) != null) {
            // The AdMob error code is passed to the tracker unchanged.
            GoogleInterstitial.getCallback(owner).onLoadFailed(errorCode);
        }
    }

    /**
     * onAdLeftApplication and onAdOpened are only forwarded; no tracker event is reported for them.
     */
    @Override
    public void onAdLeftApplication() {
        delegate.onAdLeftApplication();
    }

    @Override
    public void onAdOpened() {
        delegate.onAdOpened();
    }

    @Override
    public void onAdLoaded() {
        delegate.onAdLoaded();
        if (GoogleInterstitial.getCallback(owner) != null) {
            GoogleInterstitial.getCallback(owner).onLoaded();
        }
    }

    @Override
    public void onAdImpression() {
        delegate.onAdImpression();
        if (GoogleInterstitial.getCallback(owner) != null) {
            // An impression maps to onDisplayed, while GoogleInterstitial.show reports onShown, so
            // one shown ad can produce both events.
            GoogleInterstitial.getCallback(owner).onDisplayed();
        }
    }

    @Override
    public void onAdClicked() {
        delegate.onAdClicked();
        if (GoogleInterstitial.getCallback(owner) != null) {
            GoogleInterstitial.getCallback(owner).onClicked();
        }
    }
}
