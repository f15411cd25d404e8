/*
 * Tests SdkManager and EventTracker set-up on the Robolectric app. Events are written only after
 * init, and the buffer starts with a basic device record. EventTracker turns key-value pairs into
 * flat JSON, and init uploads pending buffer files when the current pid belongs to the app's
 * process. DataManager refuses a bad server URL and keeps its uploader. Both singletons are
 * cleared before each test so no init state carries over.
 */
package up.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.ads.tracking.DataManager;
import app.ads.tracking.net.Uploader;
import app.ads.tracking.queue.BufferFiles;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import up.sdk.ads.event.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshSdk() {
        SdkManager.instance = null;
        EventTracker.instance = null;
    }

    private SdkManager init(String url) {
        SdkManager sdk = SdkManager.getInstance().setServerUrl(url);
        sdk.init(app);
        return sdk;
    }

    @Test
    public void trackerCallbacksQueueJsonEventsAfterABasicRecord() throws Exception {
        SdkManager sdk = init("http://127.0.0.1:9/track");
        assertTrue(sdk.isInitialized());
        AdCallback ad = sdk.createAdmobAd("unit-1");
        ad.onLoadStarted();
        ad.onLoaded();
        ad.onLoadFailed(3);
        ad.onShown();
        ad.onDisplayed();
        ad.onClicked();
        ad.onDismissed();
        sdk.createFacebookAd("place-1").onLoaded();

        List<JSONObject> records = BufferFiles.records(app);
        // Record 0 is the basic record, with the device info under "d", including the pkg field
        // that DeviceInfo writes.
        assertEquals("basic", records.get(0).getString("evt"));
        assertEquals("com.puzzleblock.cube", records.get(0).getJSONObject("d").getString("pkg"));
        // Each callback gives one event, in call order: onShown gives ad_show, onDisplayed gives
        // ad_show_up and onDismissed gives ad_closed.
        assertEquals(Arrays.asList("ad_load admob unit-1", "ad_load_done admob unit-1", "ad_load_fail admob unit-1",
                "ad_show admob unit-1", "ad_show_up admob unit-1", "ad_clicked admob unit-1", "ad_closed admob unit-1",
                "ad_load_done fb place-1"), BufferFiles.adEvents(app));
        // Index 3 is ad_load_fail, since index 0 is the basic record, and it keeps the error code
        // 3.
        assertEquals(3, records.get(3).getInt("ad_error"));
        for (JSONObject record : records) {
            assertTrue(record.getLong("ts") > 0);
        }
    }

    @Test
    public void eventsBeforeInitAreDropped() throws Exception {
        // Before init, neither an ad callback nor EventTracker leaves any record.
        SdkManager.getInstance().createAdmobAd("unit-1").onLoaded();
        EventTracker.getInstance().track("level_end", "level", "3", "mode", "easy");
        assertTrue(BufferFiles.records(app).isEmpty());
    }

    @Test
    public void eventTrackerQueuesItsKeysAndValues() throws Exception {
        init("http://127.0.0.1:9/track");
        EventTracker.getInstance().track("level_end", "level", "3", "mode", "easy");
        // The arguments after the name are key-value pairs, and an "evt" key replaces the event
        // name, so "buy" is recorded as "renamed".
        EventTracker.getInstance().track("buy", "item", "hint", "price", "2", "evt", "renamed");

        List<JSONObject> records = BufferFiles.records(app);
        // ts is removed before comparing because it varies with each run.
        assertEquals("{\"evt\":\"level_end\",\"level\":\"3\",\"mode\":\"easy\"}", without(records.get(1), "ts"));
        assertEquals("{\"evt\":\"renamed\",\"item\":\"hint\",\"price\":\"2\"}", without(records.get(2), "ts"));
    }

    private static String without(JSONObject record, String key) {
        record.remove(key);
        return record.toString();
    }

    /**
     * The tracking server's stand-in stores what it can decode and answers 1, so only that file
     * is deleted.
     */
    @Test
    public void initUploadsPendingFilesFromTheAppProcess() throws Exception {
        int port;
        // Finds a free port by binding port 0 and closing the socket, then hands it to the server
        // process.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File stored = File.createTempFile("records", ".txt");
        String java = System.getProperty("java.home") + "/bin/java";
        // The upload server runs as a separate java process from a single source file and writes
        // what it stores into the temp file.
        Process server = new ProcessBuilder(java, "stubs/upload-server/UploadServer.java", "" + port, stored.getPath())
                .start();
        // exec -a gives the cat process the package name, and cat waits on its input so it stays
        // alive. setPid below makes the SDK see this pid as its own.
        Process appProcess = new ProcessBuilder("bash", "-c", "exec -a com.puzzleblock.cube cat").start();
        try {
            SdkManager sdk = init("http://127.0.0.1:" + port + "/track");
            EventTracker.getInstance().track("level_end", "level", "3", "mode", "easy");
            // the buffer becomes a file of an earlier period, beside one that can't be decoded
            app.getFileStreamPath(app.fileList()[0]).renameTo(app.getFileStreamPath(".up_data_1"));
            // A .gz file holding "junk" can't be gunzipped, so it must survive the upload pass.
            Files.write(app.getFileStreamPath(".up_data_2.gz").toPath(), "junk".getBytes());
            awaitListening(port);

            ShadowProcess.setPid((int) appProcess.pid());
            // Threads started by init are found by comparing the thread sets before and after.
            // Only default-named "Thread-" ones are joined, for up to ten seconds each.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            sdk.init(app);
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                    thread.join(10000);
                }
            }

            // The decodable file was accepted and deleted, while the junk file stays for a later
            // pass.
            assertFalse(app.getFileStreamPath(".up_data_1.gz").exists());
            assertTrue(app.getFileStreamPath(".up_data_2.gz").exists());
            String records = new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8);
            assertTrue(records, records.contains("\"evt\":\"basic\""));
            assertTrue(records, records.contains("\"evt\":\"level_end\""));
        } finally {
            server.destroy();
            appProcess.destroy();
            stored.delete();
        }
    }

    private static void awaitListening(int port) throws InterruptedException {
        // Tries up to 300 times, 100 ms apart. If all fail it returns quietly, and the assertions
        // then fail.
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void badServerUrlIsRefusedAndTheUploaderKept() {
        DataManager manager = new DataManager(app);
        // setServerUrl returns true for a URL it accepts. "no url" returns false and leaves the
        // same uploader object in place.
        assertTrue(manager.setServerUrl("http://127.0.0.1:9/track"));
        Uploader uploader = manager.uploader;
        assertFalse(manager.setServerUrl("no url"));
        assertSame(uploader, manager.uploader);
    }
}
