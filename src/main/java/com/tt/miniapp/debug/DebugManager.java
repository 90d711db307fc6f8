package com.tt.miniapp.debug;

import androidx.annotation.Nullable;

import okhttp3.WebSocket;

/**
 * The remote debugging session of the running app: messages for the debugger go out over its
 * socket while one is open.
 */
public class DebugManager {
    private static final DebugManager INSTANCE = new DebugManager();

    private volatile WebSocket session;

    public static DebugManager getInstance() {
        return INSTANCE;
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
