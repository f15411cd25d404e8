package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial (ad services can't be had here): a load
 * reports the ad loaded later on the main looper; a loaded ad is shown, then closed.
 */
public class i {
    private b_2 listener = new b_2();
    private boolean loaded;

    public i(Context context) {
    }

    /** sets the ad unit id, which only names the ad at the ad service */
    public void a(String adUnitId) {
    }

    /** sets the listener */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** loads an ad */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.d();
        });
    }

    /** whether an ad is loaded */
    public boolean b() {
        return loaded;
    }

    /** shows the loaded ad, which is then used up */
    public void c() {
        if (loaded) {
            loaded = false;
            listener.e();
            listener.a();
        }
    }
}
