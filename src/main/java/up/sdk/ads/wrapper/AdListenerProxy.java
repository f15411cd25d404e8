package up.sdk.ads.wrapper;

import com.google.android.gms.ads.b_2;

/**
 * Wraps the app's listener: each event reaches the delegate first, then the tracker.
 */
public class AdListenerProxy extends b_2 {

    public final b_2 delegate;
    public final GoogleInterstitial callback;

    public AdListenerProxy(GoogleInterstitial callback, b_2 delegate) {
        this.callback = callback;
        this.delegate = delegate;
    }

    @Override
    public void a() {
        delegate.a();
        // callback is set only by setAdUnitId, so events before that go untracked.
        if (GoogleInterstitial.getCallback(callback) != null) {
            GoogleInterstitial.getCallback(callback).onDismissed();
        }
    }

    @Override
    public void a(int i) {
        delegate.a(i);
        if (GoogleInterstitial.getCallback(callback) != null) {
            GoogleInterstitial.getCallback(callback).onLoadFailed(i);
        }
    }

    /**
     * b() and c() are only forwarded; no tracker event is reported for them.
     */
    @Override
    public void b() {
        delegate.b();
    }

    @Override
    public void c() {
        delegate.c();
    }

    @Override
    public void d() {
        delegate.d();
        if (GoogleInterstitial.getCallback(callback) != null) {
            GoogleInterstitial.getCallback(callback).onLoaded();
        }
    }

    @Override
    public void e() {
        delegate.e();
        if (GoogleInterstitial.getCallback(callback) != null) {
            GoogleInterstitial.getCallback(callback).onDisplayed();
        }
    }

    @Override
    public void i() {
        delegate.i();
        if (GoogleInterstitial.getCallback(callback) != null) {
            GoogleInterstitial.getCallback(callback).onClicked();
        }
    }
}
