/*
 * Answers a bind request at once, from whether the host's application context exists, through the
 * listener; no service is actually bound.
 */
package com.tt.miniapp.audio.background;

import com.tt.miniapphost.AppbrandContext;

/**
 * The app's background audio, which keeps playing while the game is in the background. It plays in
 * the host's process, which here is the game's own: binding to it succeeds while the host's
 * application runs.
 */
public final class BackgroundAudioManager {
    private static final BackgroundAudioManager INSTANCE = new BackgroundAudioManager();

    /** Hears the bind's result: 0 when bound, -1 when the host has no application to play in. */
    public interface BindListener {
        void onBindResult(int code);
    }

    public static BackgroundAudioManager getInst() {
        return INSTANCE;
    }

    public void bindService(BindListener listener) {
        // The listener must not be null; it is called synchronously on the caller's thread before
        // bindService returns: -1 when the application context is null, else 0.
        listener.onBindResult(AppbrandContext.getInst().getApplicationContext() == null ? -1 : 0);
    }
}
