/*
 * Turns ad lifecycle callbacks into small JSON events and hands each one to the event queue of the
 * DataManager it was built with. Every callback except the load failure goes through sendEvent,
 * which builds an object holding the event name, the ad platform and the ad id. The failure path
 * builds the same shape plus the error code. No event is produced while no DataManager is set.
 */
package app.ads.tracking;

import org.json.JSONException;
import org.json.JSONObject;

import up.sdk.ads.AdCallback;

public class AdTracker implements AdCallback {
    public String adId;
    public String adPlatform;

    public DataManager dataManager;

    public AdTracker(DataManager dataManager, String adPlatform, String adId) {
        this.adId = adId;
        this.adPlatform = adPlatform;
        this.dataManager = dataManager;
    }

    @Override
    public void onLoadStarted() {
        sendEvent("ad_load");
    }

    @Override
    public void onLoaded() {
        sendEvent("ad_load_done");
    }

    @Override
    public void onLoadFailed(int err) {
        if (dataManager == null) {
            return;
        }
        
        try {
            JSONObject data = new JSONObject();
            data.put("evt", "ad_load_fail");
            data.put("ad_plt", adPlatform);
            data.put("ad_id", adId);
            data.put("ad_error", err);

            // No ts is set here; the queue fills in the current time when it appends the record.
            dataManager.queue.enqueue(data);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShown() {
        sendEvent("ad_show");
    }

    @Override
    public void onClicked() {
        sendEvent("ad_clicked");
    }

    @Override
    public void onDismissed() {
        sendEvent("ad_closed");
    }

    /**
     * Shared builder for the plain callbacks. A JSONException only prints its stack trace, so that
     * event is dropped and the caller is never told.
     */
    public final void sendEvent(String evt) {
        if (dataManager == null) {
            return;
        }
        
        try {
            JSONObject data = new JSONObject();
            data.put("evt", evt);
            data.put("ad_plt", adPlatform);
            data.put("ad_id", adId);

            dataManager.queue.enqueue(data);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisplayed() {
        sendEvent("ad_show_up");
    }
}
