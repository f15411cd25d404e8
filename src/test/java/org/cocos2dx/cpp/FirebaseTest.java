/*
 * Tests the Firebase helpers on a started app. The logger methods are checked through what they
 * log under the "FirebaseAnalytics" tag. LyRemoteConfig is checked for its default values and for
 * not rebuilding its config once the field is cleared. RemoteConfigFetchListener is run against a
 * config whose fetch always fails. Each test puts back the static fields it changes so later tests
 * see them as before.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {

    @Test
    public void loggerMethodsLogEventsWithTheirParametersOrNoneForANullValue() {
        AppActivityTest.start();
        Bundle params = new Bundle();
        params.putLong("time", 5L);
        FireBaseLoggerUtils.loggBundleEvent("raw", params);
        FireBaseLoggerUtils.loggerIntEvent("level_end", "level", 3);
        FireBaseLoggerUtils.loggerStringEvent("mode", "name", "easy");
        FireBaseLoggerUtils.loggerStringEvent("mode", "name", null);
        FireBaseLoggerUtils.loggerStringAndIntEvent("score", "mode", "points", "easy", 120);
        FireBaseLoggerUtils.loggerStringAndIntEvent("score", "mode", "points", null, 120);
        FireBaseLoggerUtils.loggerStringEvent("pair", "a", "b", "x", null);
        FireBaseLoggerUtils.loggerStringEvent("pair", "a", "b", null, "y");

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged.add(item.msg);
        }
        // A null value in the single-pair and the string-and-int helpers logs the event with no
        // bundle at all ("event mode null"). In the two-string helper, a null second value still
        // goes into the bundle as b=null, while a null first value drops the bundle.
        assertEquals(Arrays.asList("event raw Bundle[{time=5}]", "event level_end Bundle[{level=3}]",
                "event mode Bundle[{name=easy}]", "event mode null",
                "event score Bundle[{points=120, mode=easy}]", "event score null",
                "event pair Bundle[{a=x, b=null}]", "event pair null"), logged);
    }

    @Test
    public void remoteConfigGivesTheXmlDefaultsAndSetsUpOnce() {
        AppActivityTest.start();
        // ad_interval reads 3 from the defaults that start sets up, and an unknown key reads 0.
        assertEquals(3, LyRemoteConfig.getInt("ad_interval"));
        assertEquals(0, LyRemoteConfig.getInt("no_such_key"));
        // With the field cleared, getInt must not create it again. The finally block puts the
        // singleton back for later tests.
        LyRemoteConfig.firebaseConfig = null;
        try {
            LyRemoteConfig.getInt("ad_interval");
            assertNull(LyRemoteConfig.firebaseConfig);
        } finally {
            LyRemoteConfig.firebaseConfig = FirebaseRemoteConfig.getInstance();
        }
    }

    @Test
    public void failedFetchIsFetchedAgainUntilRetryTimesRunsOut() {
        List<Long> fetches = new ArrayList<>();
        FirebaseRemoteConfig saved = LyRemoteConfig.firebaseConfig;
        // The anonymous subclass records each requested expiration and returns a Task built with
        // false. The listener treats that Task as failed, so every retry fails too.
        LyRemoteConfig.firebaseConfig = new FirebaseRemoteConfig() {
            @Override
            public Task<Void> fetch(long cacheExpirationSeconds) {
                fetches.add(cacheExpirationSeconds);
                return new Task<>(false);
            }
        };
        LyRemoteConfig.retryTimes = 3;
        try {
            // The first failed completion and each failed fetch come back into onComplete. So a
            // retryTimes of 3 gives three fetches at 3600 and ends at 0.
            new RemoteConfigFetchListener(3600L).onComplete(new Task<>(false));
            assertEquals(Arrays.asList(3600L, 3600L, 3600L), fetches);
            assertEquals(0, LyRemoteConfig.retryTimes);
        } finally {
            LyRemoteConfig.firebaseConfig = saved;
            // Resets retryTimes to 3 so other tests start with retries available.
            LyRemoteConfig.retryTimes = 3;
        }
    }
}
