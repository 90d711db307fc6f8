/*
 * Sends one "mp_ad_result" event per ad load or show, with the stage, the result ("success" only
 * for code 0) and the raw code.
 */
package com.tt.miniapp.ad;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.defaults.event.EventService;
import com.tt.miniapphost.util.JsonBuilder;

/**
 * Reports the outcome of loading (isShow false) or showing (isShow true) an ad, as the event
 * "mp_ad_result" of the host's event service; code 0 is success, other codes are the failure.
 */
public final class AdReporter {
    private AdReporter() {
    }

    public static void report(int code, boolean isShow) {
        EventService service = BdpAppManager.getInst().getService(EventService.class);
        // Without the host's event service the report is dropped silently.
        if (service == null) {
            return;
        }
        // For example, code 0 with isShow false sends stage "load", result "success", code 0; code
        // 3 with isShow true sends stage "show", result "fail", code 3.
        service.sendEventV3("mp_ad_result", new JsonBuilder()
                .put("stage", isShow ? "show" : "load")
                .put("result", code == 0 ? "success" : "fail")
                .put("code", code)
                .build());
    }
}
