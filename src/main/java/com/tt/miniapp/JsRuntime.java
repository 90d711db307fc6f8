/*
 * Base for the running app's JS engine wrapper; executeGame reports script loading through
 * LoadCallback, and sendCallback returns an API result under the callback id the script supplied.
 */
package com.tt.miniapp;

import com.tt.miniapp.jsbridge.JsBridge;

/**
 * The running app's JS runtime: it runs the app's script, and carries the answers to the script's
 * API calls and the native side's events (JsBridge) to it.
 */
public abstract class JsRuntime implements JsBridge.JsCore {
    /** The game's script: starting to load, loaded and running, or failed. */
    public interface LoadCallback {
        void onStart();

        void onSuccess();

        void onFail(Exception e);
    }

    public abstract void executeGame(LoadCallback callback);

    /** The answer to the script's API call with that callback id. */
    public abstract void sendCallback(int callbackId, String result);
}
