/*
 * Implements the event-reporting service by writing one debug log line per call: sendEventV1 logs
 * the category and sendEventV3 logs the event name. No other argument is read or forwarded.
 */
package com.bytedance.bdp.bdpplatform.service.event;

import com.bytedance.bdp.serviceapi.defaults.event.EventService;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

public class EventServiceImpl implements EventService {
    @Override
    public void sendEventV1(String category, String tag, String action, long value, long tagId,
                            JSONObject extInfo) {
        AppBrandLogger.d("BdpEventServiceImpl", "sendEventV1 " + category);
    }

    @Override
    public void sendEventV3(String event, JSONObject categoryJson) {
        AppBrandLogger.d("BdpEventServiceImpl", "sendEventV3 " + event);
    }
}
