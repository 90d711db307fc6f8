/*
 * Holds the app's remote debugging state in one process-wide instance. That state is a snapshot of
 * what to tell the debugger, the open socket, and a panel that turns storage changes into debugger
 * messages. Any thread may set or read it: every field is volatile, and each DebugInfo is
 * immutable and replaced whole. Messages go out only through sendMessage, which uses whatever
 * session is set at that moment.
 */
package com.tt.miniapp.debug;

import androidx.annotation.Nullable;

import okhttp3.WebSocket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The remote debugging session of the running app: messages for the debugger go out over its
 * socket while one is open. With remoteDebug set the app waits for its debugger (at
 * remoteDebugUrl) before it runs.
 */
public class DebugManager {
    private static final DebugManager INSTANCE = new DebugManager();

    public volatile boolean remoteDebug;
    public volatile String remoteDebugUrl;
    private volatile WebSocket session;
    private volatile DebugInfo debugInfo;
    private final StoragePanel storagePanel = new StoragePanel();

    /** What the debugger is told of the running app: its sources, inspector port and kind. */
    public static final class DebugInfo {
        public final String sourceUrl;
        public final String sourceMapUrl;
        public final String inspectUrl;
        public final int inspectPort;
        public final boolean game;
        /**
         * initRemoteDebug always passes true here; only direct setDebugInfo calls pass another
         * value.
         */
        public final boolean ready;

        DebugInfo(String sourceUrl, String sourceMapUrl, String inspectUrl, int inspectPort, boolean game, boolean ready) {
            this.sourceUrl = sourceUrl;
            this.sourceMapUrl = sourceMapUrl;
            this.inspectUrl = inspectUrl;
            this.inspectPort = inspectPort;
            this.game = game;
            this.ready = ready;
        }
    }

    public static DebugManager getInstance() {
        return INSTANCE;
    }

    public void setDebugInfo(String sourceUrl, String sourceMapUrl, String inspectUrl, int inspectPort, boolean game, boolean ready) {
        debugInfo = new DebugInfo(sourceUrl, sourceMapUrl, inspectUrl, inspectPort, game, ready);
    }

    /**
     * The app's inspector listens on that local port: the debugger is told where, and what runs
     * (the app id, version type and version as its source).
     */
    public void initRemoteDebug(String appId, String versionType, String version, int inspectPort, Boolean game, String sourceMapUrl) {
        setDebugInfo(appId + "@" + versionType + ":" + version, sourceMapUrl, "ws://127.0.0.1:" + inspectPort,
                inspectPort, Boolean.TRUE.equals(game), true);
    }

    /** Null before the running app set it. */
    public DebugInfo getDebugInfo() {
        return debugInfo;
    }

    /**
     * Null ends the session, and later messages are refused.
     */
    public void setSession(@Nullable WebSocket session) {
        this.session = session;
    }

    /** What the debugger's storage panel hears of the app's storage. */
    public StoragePanel getStoragePanel() {
        return storagePanel;
    }

    /** False when no session is open: the message has nowhere to go. */
    public boolean sendMessage(String message) {
        // The session is read once into a local, so another thread clearing it between the check
        // and the send cannot cause a null dereference.
        WebSocket current = session;
        // OkHttp's send returns false when the socket is closing or closed or its queue is full,
        // so true only means the message was queued.
        return current != null && current.send(message);
    }

    /** Tells the debugger of each change of a storage (its id): a value set (old and new) or removed. */
    public final class StoragePanel {
        public void onSetStorage(int storageId, boolean success, String key, String oldValue, String newValue) {
            // No old value means the key is new, so the item counts as added; otherwise it counts
            // as updated.
            send(storageId, success, oldValue == null ? "DOMStorage.domStorageItemAdded" : "DOMStorage.domStorageItemUpdated",
                    key, oldValue, newValue);
        }

        public void onStorageChange(int storageId, boolean success, String key) {
            send(storageId, success, "DOMStorage.domStorageItemRemoved", key, null, null);
        }

        private void send(int storageId, boolean success, String method, String key, String oldValue, String newValue) {
            // A failed storage call tells the debugger nothing.
            if (!success) {
                return;
            }
            try {
                JSONObject params = new JSONObject().put("storageId", storageId).put("key", key);
                // Null values are left out of the params rather than sent as null.
                if (oldValue != null) params.put("oldValue", oldValue);
                if (newValue != null) params.put("newValue", newValue);
                // The message is {"method": …, "params": {storageId, key, values}}, and whether it
                // went out is not checked.
                sendMessage(new JSONObject().put("method", method).put("params", params).toString());
            } catch (JSONException e) {
                // Numbers and strings only: nothing to refuse.
            }
        }
    }
}
