/*
 * Buffers native-to-JS events until a JS core exists, and keeps a registry of web views by id for
 * answering their calls. The buffer and the core are guarded by the bridge's own lock, while the
 * web view map is a concurrent map used without it.
 */
package com.tt.miniapp.jsbridge;

import com.tt.frontendapiinterface.WebViewBridge;
import com.tt.miniapphost.AppBrandLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Messages from the native side to the mini app's JS core. Messages sent before a JS core is
 * attached wait and are delivered, in order, when it attaches. The answers to the calls of the
 * app's web views go to the web view with that id.
 */
public class JsBridge {
    private static final String TAG = "JsBridge";

    /**
     * Each entry is {event, data}; entries are kept only while jsCore is null and are cleared once
     * flushed.
     */
    private final List<String[]> pending = new ArrayList<>();
    private final Map<Integer, WebViewBridge> webViews = new ConcurrentHashMap<>();
    private JsCore jsCore;

    /**
     * The flush runs under the lock, so a concurrent sendMsgToJsCore waits and cannot deliver
     * ahead of the backlog; setting null detaches the core, and later messages queue again.
     */
    public synchronized void setJsCore(JsCore core) {
        this.jsCore = core;
        if (core != null) {
            for (String[] message : pending) {
                core.onMessage(message[0], message[1]);
            }
            pending.clear();
        }
    }

    public void sendMsgToJsCore(String event, String data) {
        JsCore core;
        synchronized (this) {
            core = jsCore;
            if (core == null) {
                AppBrandLogger.d(TAG, "no js core yet, keep", event);
                pending.add(new String[]{event, data});
                return;
            }
        }
        // Delivered outside the lock; only the read of jsCore is synchronized.
        core.onMessage(event, data);
    }

    public void registerWebView(WebViewBridge webView) {
        // Keyed by id: registering another web view with the same id replaces the first.
        webViews.put(webView.getWebViewId(), webView);
    }

    public void unregisterWebView(int webViewId) {
        webViews.remove(webViewId);
    }

    /** A web view that is gone gets nothing. */
    public void invokeCallback(int webViewId, int callbackId, String result) {
        WebViewBridge webView = webViews.get(webViewId);
        if (webView == null) {
            AppBrandLogger.w(TAG, "no web view", webViewId, "for callback", callbackId);
            return;
        }
        webView.invokeCallback(callbackId, result);
    }

    /**
     * The JS core's receiving side: one event with its JSON data.
     */
    public interface JsCore {
        void onMessage(String event, String data);
    }
}
