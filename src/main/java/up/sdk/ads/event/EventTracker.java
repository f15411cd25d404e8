/*
 * Builds flat JSON event records and puts them on the queue of the DataManager that
 * SdkManager.init supplies. Until setClient is called, every track call is dropped without notice.
 */
package up.sdk.ads.event;

import app.ads.tracking.DataManager;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    public static EventTracker instance;
    public DataManager client;

    /**
     * Creates the shared tracker on first call, with no locking.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void setClient(DataManager client) {
        this.client = client;
    }

    /**
     * Keys are put in order, so a repeated key keeps its last value, and a k1 of "evt" would
     * replace the event name; a JSONException is printed and the event is not queued.
     */
    public void track(String evt, String k1, String v1, String k2, String v2) {
        if (client == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("evt", evt);
            json.put(k1, v1);
            json.put(k2, v2);
            client.queue.enqueue(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the five-argument form, with a third key/value pair added after the second.
     */
    public void track(String evt, String k1, String v1, String k2, String v2, String k3, String v3) {
        if (client == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("evt", evt);
            json.put(k1, v1);
            json.put(k2, v2);
            json.put(k3, v3);
            client.queue.enqueue(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
