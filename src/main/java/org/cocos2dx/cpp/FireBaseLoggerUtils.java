/*
 * Static helpers around Firebase Analytics that build a Bundle from their key and value arguments
 * and log the event through the analytics instance for AppActivity.me. The three methods taking a
 * string value check only the first one, and when it is null they log the event name with no
 * parameters at all. loggerIntEvent has no such check, and loggBundleEvent passes the caller's
 * Bundle through unchanged.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseLoggerUtils {
    public FireBaseLoggerUtils() {
    }

    public static void loggBundleEvent(String eventName, Bundle params) {
        FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, params);
    }

    public static void loggerIntEvent(String eventName, String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, bundle);
    }

    public static void loggerStringAndIntEvent(String eventName, String stringKey, String intKey, String stringValue, int intValue) {
        // Example: a null stringValue with intValue 5 logs the event bare, so the 5 is not sent
        // either.
        if (stringValue == null) {
            FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(stringKey, stringValue);
            bundle.putInt(intKey, intValue);
            FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, bundle);
        }

    }

    public static void loggerStringEvent(String eventName, String key, String value) {
        if (value == null) {
            FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, bundle);
        }

    }

    /**
     * Only firstValue decides between a bare event and a Bundle, and secondValue goes in under
     * secondKey whatever its value.
     */
    public static void loggerStringEvent(String eventName, String firstKey, String secondKey, String firstValue, String secondValue) {
        if (firstValue == null) {
            FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(firstKey, firstValue);
            bundle.putString(secondKey, secondValue);
            FirebaseAnalytics.getInstance(AppActivity.me).logEvent(eventName, bundle);
        }

    }
}
