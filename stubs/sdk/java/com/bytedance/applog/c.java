// Stand-in for the ByteDance AppLog SDK's data observer interface, which no registry serves.
package com.bytedance.applog;

import org.json.JSONObject;

public interface c {
    void onIdLoaded(String did, String iid, String ssid);

    void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid,
                       String oldSsid, String newSsid);

    void onRemoteConfigGet(boolean changed, JSONObject config);

    void onRemoteAbConfigGet(boolean changed, JSONObject abConfig);

    /** An A/B experiment exposure: event type and its data. */
    void a(String eventType, String eventData);
}
