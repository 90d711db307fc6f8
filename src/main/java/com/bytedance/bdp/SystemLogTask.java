/*
 * A Runnable that logs one entry at info level, tagged by the handler's api name and carrying the
 * page's web view id.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

/**
 * Writes a page's system log entry (SystemLogHandler) to the runtime's log, on the single-thread
 * executor so the entries keep their order.
 */
public class SystemLogTask implements Runnable {
    private final SystemLogHandler handler;
    private final JSONObject data;

    public SystemLogTask(SystemLogHandler handler, JSONObject data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        // The tag is "tma_" plus the api name, so "log" gives "tma_log".
        AppBrandLogger.i("tma_" + handler.getApiName(), "page", handler.webViewHost.getWebViewId(), data);
    }
}
