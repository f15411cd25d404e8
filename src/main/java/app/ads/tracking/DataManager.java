/*
 * Holds one event queue built from the Android context. It also holds an uploader, which is
 * created only once setServerUrl accepts a URL and stays null until then.
 */
package app.ads.tracking;

import app.ads.tracking.net.HttpUploader;
import app.ads.tracking.net.Uploader;
import app.ads.tracking.queue.EventQueue;

import android.content.Context;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;

public class DataManager {

    private static final String TAG = "DataManager";

    public EventQueue queue;

    public Uploader uploader;

    public DataManager(Context context) {
        queue = new EventQueue(context);
    }

    /**
     * On a malformed URL this returns false, logs the input, and leaves any earlier uploader in
     * place.
     */
    public boolean setServerUrl(String url) {
        try {
            this.uploader = new HttpUploader(new URL(url), false);
            return true;
        }
        catch (MalformedURLException e) {
            Log.e(TAG, String.format("invalid server url %s", url), e);
            return false;
        }
    }
}
