package com.tt.miniapp.debug;

import androidx.annotation.Nullable;

import okhttp3.WebSocket;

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

    /** What the debugger is told of the running app: its sources, inspector port and kind. */
    public static final class DebugInfo {
        public final String sourceUrl;
        public final String sourceMapUrl;
        public final String inspectUrl;
        public final int inspectPort;
        public final boolean game;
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

    /** Null before the running app set it. */
    public DebugInfo getDebugInfo() {
        return debugInfo;
    }

    public void setSession(@Nullable WebSocket session) {
        this.session = session;
    }

    /** False when no session is open: the message has nowhere to go. */
    public boolean sendMessage(String message) {
        WebSocket current = session;
        return current != null && current.send(message);
    }
}
