/*
 * Lets mini-app code read host data by delegating to HostBridge's sync handlers, which must
 * already be initialized.
 */
package com.tt.miniapphost.process;

import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import org.json.JSONObject;

/**
 * Requests from the mini-app side to the host's data handlers.
 */
public final class HostProcessBridge {
    private HostProcessBridge() {
    }

    /**
     * The host's common request parameters ("getNetCommonParams"); null when the host has no such
     * handler.
     */
    public static JSONObject getHostCommonParams() {
        CrossProcessDataEntity result = HostBridge.getInstance().callHostDataHandler("getNetCommonParams", null);
        // Also null when the handler's answer has no JSONObject under "netCommonParams".
        return result == null ? null : result.getJSONObject("netCommonParams");
    }
}
