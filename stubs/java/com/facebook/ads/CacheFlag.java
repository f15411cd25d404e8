package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's cache flags (ad services can't be had here); nothing is
 * cached, so there are none.
 */
public enum CacheFlag {
}
