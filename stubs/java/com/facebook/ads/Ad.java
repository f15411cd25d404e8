package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's ad type (ad services can't be had here).
 */
public interface Ad {
}
