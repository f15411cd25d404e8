/*
 * Process-wide entry point that configures ad event reporting. setServerUrl must be called before
 * init. init builds the DataManager and hands it to EventTracker, so tracked events go into that
 * manager's queue. In the main app process only, it also starts a background upload of event files
 * buffered on disk. The createAd methods give each ad wrapper an AdTracker bound to that same
 * DataManager, so they should run after init.
 */
package up.sdk.ads;

import app.ads.tracking.AdTracker;
import app.ads.tracking.DataManager;
import app.ads.tracking.net.Uploader;
import app.ads.tracking.queue.EventQueue;
import app.ads.tracking.queue.FileBufferStore;
import app.ads.util.IoUtils;
import up.sdk.ads.event.EventTracker;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;

public class SdkManager {

    public static final String TAG = "UpSDK";
    public static SdkManager instance;
    public String serverUrl;
    public DataManager adapter;
    public boolean initialized;

    /**
     * Lazily creates one shared instance, taking the class lock only while it is still null.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }

        }
        return instance;
    }

    public SdkManager() {
    }

    public AdCallback createAdmobAd(String adUnitId) {
        return createAd("admob", adUnitId);
    }

    public AdCallback createFacebookAd(String adUnitId) {
        return createAd("fb", adUnitId);
    }

    /**
     * Runs on its own thread, started by init. Each pending file goes through the uploader and is
     * deleted only when the upload reports success, so failed or unreadable files stay for a later
     * run. An exception on one file is printed and the loop moves on; with no uploader the method
     * returns at once.
     */
    private void uploadCachedFiles() {
        EventQueue queue = adapter.queue;
        Uploader uploader = adapter.uploader;
        if (uploader == null) {
            return;
        }

        FileBufferStore store = (FileBufferStore) queue.store;
        for (String file : store.listPendingFiles()) {
            InputStream content = null;
            try {
                content = store.openFile(file);
                if (content == null) {
                    continue;
                }
                boolean success = uploader.upload(content, file);
                if (success) {
                    store.deleteFile(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally whether the upload succeeded, failed or threw.
                IoUtils.close(content);
            }
        }
    }

    public AdCallback createAd(String platform, String adUnitId) {
        return new AdTracker(this.adapter, platform, adUnitId);
    }

    public void init(Application application) {
        // Without a server URL nothing is built and initialized stays false, so adapter remains
        // null for later createAd calls.
        if (TextUtils.isEmpty(serverUrl)) {
            Log.e(TAG, "init: no server url");
            return;
        }
        adapter = new DataManager(application);
        adapter.setServerUrl(serverUrl);
        EventTracker.getInstance().setClient(adapter);
        String packageName = null;
        // 只在 app 进程执行上报，其他辅助进程无需上报
        BufferedReader r = null;
        try {
            r = new BufferedReader(new FileReader(new File("/proc/" + android.os.Process.myPid() + "/cmdline")));
            // cmdline holds the process name ended by NUL bytes; trim strips those because it
            // removes every character up to and including the space.
            packageName = r.readLine().trim();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(r);
        }

        // If reading cmdline failed, packageName stays null and no upload starts; a helper process
        // has a name that differs from the package name, so it is skipped too.
        if (packageName != null && packageName.equalsIgnoreCase(application.getPackageName())) {
            new Thread(this::uploadCachedFiles).start();
        }
        // Set even when the process check skipped the upload.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns this so configuration can chain, as in getInstance().setServerUrl(url).init(app).
     */
    public SdkManager setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }
}
