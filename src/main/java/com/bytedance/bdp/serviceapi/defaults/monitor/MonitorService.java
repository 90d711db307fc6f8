/*
 * Single host hook that turns a channel, JSON params and a tag list into a MonitorResult.
 */
package com.bytedance.bdp.serviceapi.defaults.monitor;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * Monitoring reports of the runtime.
 */
public interface MonitorService {
    MonitorResult createResult(Context context, String channel, JSONObject params, List<String> monitorTags);
}
