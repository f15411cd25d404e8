package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's error (ad services can't be had here).
 */
public class AdError {
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
