/*
 * Web bridge handler for "snapshotReady". It logs a timing mark through TimeLogger, then tells
 * RenderSnapShotManager the snapshot is ready. Both services are looked up from the application
 * singleton.
 */
package com.bytedance.bdp;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.util.RenderSnapShotManager;
import com.tt.miniapp.util.TimeLogger;
import com.tt.miniapp.webbridge.WebBridgeHandler;

public class SnapshotReadyHandler extends WebBridgeHandler {
    public SnapshotReadyHandler(WebViewManager.WebViewHost webViewHost, String params, int callbackId) {
        super(webViewHost, params, callbackId);
    }

    @Override
    public String execute() {
        AppbrandApplicationImpl.getInstance().getService(TimeLogger.class).logTimeDuration("SnapShotRenderReadyHandler snapshot show");
        AppbrandApplicationImpl.getInstance().getService(RenderSnapShotManager.class).ready();
        // Returns an empty string as the bridge result.
        return "";
    }

    @Override
    public String getApiName() {
        return "snapshotReady";
    }
}
