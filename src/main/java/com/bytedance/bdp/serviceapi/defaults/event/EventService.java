/*
 * Host-implemented analytics sink. A v1 event carries a numeric value, a tag id and extra JSON; a
 * v3 event carries a name and one JSON object.
 */
package com.bytedance.bdp.serviceapi.defaults.event;

import org.json.JSONObject;

/**
 * Analytics events of the runtime, in the v1 (category/tag/action) and v3 (name + params) forms.
 */
public interface EventService {
    void sendEventV1(String category, String tag, String action, long value, long tagId, JSONObject extInfo);

    void sendEventV3(String event, JSONObject categoryJson);
}
