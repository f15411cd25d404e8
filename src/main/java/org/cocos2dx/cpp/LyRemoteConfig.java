/*
 * Sets up Firebase Remote Config on first use with defaults from an XML resource, then starts a
 * fetch whose completion is handed to RemoteConfigFetchListener. getInt triggers that setup and
 * reads the key as a long narrowed to int.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.puzzleblock.cube.R;

public class LyRemoteConfig {
    static FirebaseRemoteConfig firebaseConfig;
    private static boolean remoteConfigInit = false;
    static int retryTimes = 3;

    public LyRemoteConfig() {
    }

    public static FirebaseRemoteConfig getFirebaseConfig() {
        return firebaseConfig;
    }

    /**
     * The cast wraps values outside int range, so for example 4294967297 becomes 1.
     */
    public static int getInt(String key) {
        initRemoteConfig();
        Log.i("demotag", "key = " + key + "  return = " + (int) FirebaseRemoteConfig.getInstance().getLong(key));
        return (int) FirebaseRemoteConfig.getInstance().getLong(key);
    }

    public static void initRemoteConfig() {
        // The flag is set first, so any later call skips setup even while the first fetch is still
        // pending.
        if (!remoteConfigInit) {
            remoteConfigInit = true;
            firebaseConfig = FirebaseRemoteConfig.getInstance();
            firebaseConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
            firebaseConfig.setDefaults(R.xml.remote_config);
            // fetched values are cached for an hour unless the settings flag asks for no caching
            long cacheExpiration = 3600L;
            if (firebaseConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0L;
            }

            firebaseConfig.fetch(cacheExpiration).addOnCompleteListener(new RemoteConfigFetchListener(cacheExpiration));
        }
    }
}
