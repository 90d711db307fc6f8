/*
 * Creates a monitor result by returning a new MonitorResultImpl on each call. The context,
 * channel, params and tag list are ignored, so nothing is recorded here.
 */
package com.bytedance.bdp.bdpplatform.service.monitor;

import android.content.Context;

import com.bytedance.bdp.serviceapi.defaults.monitor.MonitorResult;
import com.bytedance.bdp.serviceapi.defaults.monitor.MonitorService;

import java.util.List;

import org.json.JSONObject;

public class MonitorServiceImpl implements MonitorService {
    @Override
    public MonitorResult createResult(Context context, String channel, JSONObject params,
                                      List<String> monitorTags) {
        return new MonitorResultImpl();
    }
}
