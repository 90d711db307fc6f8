/*
 * Analytics interface with a user id setter, v3 events taking params as either a Bundle or a
 * JSONObject, and a call that sets common header fields.
 */
package com.bytedance.pangolin.empower.applog;

import android.os.Bundle;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Analytics sink used by AppLogManager; the host may supply its own through EPConfig.applog.
 */
public interface IApplog {
    void setUserUniqueId(String uniqueId);

    void onEventV3(String event, Bundle params);

    void onEventV3(String event, JSONObject params);

    void header(HashMap<String, Object> header);
}
