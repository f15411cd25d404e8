/*
 * Starts AppActivity through Robolectric and checks what onCreate wires up. start is also used by
 * FirebaseTest and InterstitialsTest to get a running app.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.ads.tracking.queue.BufferFiles;

import com.puzzleblock.cube.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import up.sdk.ads.SdkManager;

/**
 * Also the app's start: with -Drobolectric.logging=stdout its log shows on the console.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    static AppActivity start() {
        // Clearing the singleton makes each start build and init a fresh SdkManager, not one left
        // over from an earlier test.
        SdkManager.instance = null;
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void startInitsTheSdkAndLoadsBothNetworksAds() throws Exception {
        AppActivity activity = start();
        assertSame(activity, AppActivity.me);
        assertEquals(activity.getString(R.string.upload_url), SdkManager.getInstance().serverUrl);
        assertTrue(SdkManager.getInstance().isInitialized());
        // Only the first four ad events are compared, since load results may follow. Both AdMob
        // loads come before both Facebook ones, matching the order in which onCreate calls
        // AdmobUtil.loadAd and InterstialFb.loadAd.
        assertEquals(Arrays.asList("ad_load admob YOUR_ADMOB_UNIT_ID_START", "ad_load admob YOUR_ADMOB_UNIT_ID_OVER",
                "ad_load fb YOUR_FB_PLACEMENT_ID_START", "ad_load fb YOUR_FB_PLACEMENT_ID_OVER"),
                BufferFiles.adEvents(activity).subList(0, 4));
    }
}
