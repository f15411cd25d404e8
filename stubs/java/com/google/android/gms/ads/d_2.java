package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request (ad services can't be had here).
 */
public class d_2 {
}
