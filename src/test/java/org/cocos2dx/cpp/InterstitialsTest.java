/*
 * Drives the AdMob and Facebook interstitial helpers on a started activity and reads back the
 * tracked ad events. Before each test, the start-up loads run off the main looper and the buffer
 * is cleared, so only the test's own events remain. The two helper tests show that show calls do
 * nothing until the looper has run. After that, each show records show_up, closed and show in that
 * order. The last test sends failures and clicks straight into the listener proxies.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.tracking.queue.BufferFiles;

import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import up.sdk.ads.wrapper.AdListenerProxy;
import up.sdk.ads.wrapper.FacebookInterstitial;
import up.sdk.ads.wrapper.FbAdListenerProxy;
import up.sdk.ads.wrapper.GoogleInterstitial;

@RunWith(RobolectricTestRunner.class)
public class InterstitialsTest {
    private AppActivity app;

    @Before
    public void startWithAnEmptyBuffer() {
        app = AppActivityTest.start();
        // Idling first lets the loads started by onCreate finish, so their records are removed by
        // the clear.
        shadowOf(Looper.getMainLooper()).idle();
        BufferFiles.clear(app);
    }

    @Test
    public void admobAdsShowOnlyOnceLoadedAndEveryStepIsTracked() throws Exception {
        AdmobUtil.loadAd();
        AdmobUtil.showAdStart();
        AdmobUtil.showAdOver();
        // Loading completes only when the main looper is idled, so the first pair of show calls
        // must record nothing.
        assertFalse(AdmobUtil.startAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        AdmobUtil.showAdStart();
        AdmobUtil.showAdOver();

        String start = "admob YOUR_ADMOB_UNIT_ID_START";
        String over = "admob YOUR_ADMOB_UNIT_ID_OVER";
        // For each ad, ad_show comes after ad_show_up and ad_closed, the records of the display it
        // started.
        assertEquals(Arrays.asList("ad_load " + start, "ad_load " + over, "ad_load_done " + start, "ad_load_done " + over,
                "ad_show_up " + start, "ad_closed " + start, "ad_show " + start,
                "ad_show_up " + over, "ad_closed " + over, "ad_show " + over), BufferFiles.adEvents(app));
    }

    @Test
    public void facebookAdsShowOnlyOnceLoadedAndEveryStepIsTracked() throws Exception {
        InterstialFb.loadAd();
        // showFBStart and showFBOver return whether an ad was shown: false before the looper runs,
        // true after it.
        assertFalse(InterstialFb.showFBStart());
        assertFalse(InterstialFb.showFBOver());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(InterstialFb.showFBStart());
        assertTrue(InterstialFb.showFBOver());

        String start = "fb YOUR_FB_PLACEMENT_ID_START";
        String over = "fb YOUR_FB_PLACEMENT_ID_OVER";
        assertEquals(Arrays.asList("ad_load " + start, "ad_load " + over, "ad_load_done " + start, "ad_load_done " + over,
                "ad_show_up " + start, "ad_closed " + start, "ad_show " + start,
                "ad_show_up " + over, "ad_closed " + over, "ad_show " + over), BufferFiles.adEvents(app));

        // After dispose, showFBStart returns false again.
        new InterstialFb().dispose();
        assertFalse(InterstialFb.showFBStart());
    }

    @Test
    public void proxiesTrackFailuresAndClicksOnceTheAdHasAnId() throws Exception {
        // The GoogleInterstitial here has no unit id, so its click records nothing and only
        // unit-9's events appear.
        new AdListenerProxy(new GoogleInterstitial(app), new AdListener() {
        }).onAdClicked();
        GoogleInterstitial google = new GoogleInterstitial(app);
        google.setAdUnitId("unit-9");
        AdListenerProxy proxy = new AdListenerProxy(google, new AdListener() {
        });
        proxy.onAdFailedToLoad(3);
        proxy.onAdClicked();
        FacebookInterstitial fb = new FacebookInterstitial(app, "place-9");
        FbAdListenerProxy fbProxy = new FbAdListenerProxy(fb, new FbStartAdListener());
        fbProxy.onError(fb, new AdError(1001));
        fbProxy.onAdClicked(fb);

        assertEquals(Arrays.asList("ad_load_fail admob unit-9", "ad_clicked admob unit-9",
                "ad_load_fail fb place-9", "ad_clicked fb place-9"), BufferFiles.adEvents(app));
        List<JSONObject> records = BufferFiles.records(app);
        // Index 0 is the record that opens the fresh buffer file and has no ad_plt. The two
        // failures sit at 1 and 3, each keeping its error code.
        assertEquals(3, records.get(1).getInt("ad_error"));
        assertEquals(1001, records.get(3).getInt("ad_error"));
    }
}
