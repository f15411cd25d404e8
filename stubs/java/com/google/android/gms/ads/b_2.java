package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad listener (ad services can't be had here). Every
 * event does nothing unless overridden.
 */
public class b_2 {
    /** closed */
    public void a() {
    }

    /** failed to load, with its error code */
    public void a(int errorCode) {
    }

    /** left the app */
    public void b() {
    }

    /** opened */
    public void c() {
    }

    /** loaded */
    public void d() {
    }

    /** shown */
    public void e() {
    }

    /** clicked */
    public void i() {
    }
}
