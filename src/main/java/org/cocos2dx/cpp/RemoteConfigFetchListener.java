/*
 * Handles the end of a remote config fetch. A success activates the fetched values. A failure
 * spends one of LyRemoteConfig.retryTimes on a new fetch with the same cache expiration and
 * registers this same listener again.
 */
package org.cocos2dx.cpp;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Activates fetched values; a failed fetch is tried again while LyRemoteConfig.retryTimes lasts.
 */
public class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    private final long cacheExpiration;

    public RemoteConfigFetchListener(long cacheExpiration) {
        this.cacheExpiration = cacheExpiration;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            LyRemoteConfig.getFirebaseConfig().activateFetched();
        } else if (LyRemoteConfig.retryTimes > 0) {
            // With retryTimes at 3, a fetch that keeps failing is issued three more times, leaving
            // 0, and then stops.
            LyRemoteConfig.retryTimes--;
            LyRemoteConfig.getFirebaseConfig().fetch(cacheExpiration).addOnCompleteListener(this);
        }
    }
}
