package com.tt.miniapp.jsbridge;

import com.tt.miniapphost.AppBrandLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages from the native side to the mini app's JS core. Messages sent before a JS core is
 * attached wait and are delivered, in order, when it attaches.
 */
public class JsBridge {
    private static final String TAG = "JsBridge";

    private final List<String[]> pending = new ArrayList<>();
    private JsCore jsCore;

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
        core.onMessage(event, data);
    }

    /**
     * The JS core's receiving side: one event with its JSON data.
     */
    public interface JsCore {
        void onMessage(String event, String data);
    }
}
