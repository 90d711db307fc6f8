/*
 * Single callback taking an event name and its JSON properties.
 */
package com.bytedance.pangolin.so;

import org.json.JSONObject;

/**
 * Receives the events of the runtime library download, to forward them to analytics.
 */
public interface EventUploadCallback {
    void onEvent(String eventName, JSONObject props);
}
