/*
 * Creates a fresh ApiContext for each runtime, so answers go to the runtime they belong to; the
 * newest runtime becomes both the current one and the bridge's JS core.
 */
package com.tt.miniapp.jsbridge;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.JsRuntime;

/**
 * The running app's JS runtime (an app service): made for a game by its engine's factory, joined
 * to the bridge entry of the script's calls and to the native side's messages (JsBridge).
 */
public class JsRuntimeManager {
    public interface RuntimeFactory {
        JsRuntime create(ApiContext apiContext);
    }

    private final AppbrandApplicationImpl app;
    private volatile JsRuntime currentRuntime;

    public JsRuntimeManager(AppbrandApplicationImpl app) {
        this.app = app;
    }

    /** Makes the game's runtime; it replaces the runtime of a game run before. */
    public void initTMGRuntime(RuntimeFactory factory) {
        ApiContext apiContext = new ApiContext(app);
        JsRuntime runtime = factory.create(apiContext);
        // Attached before setJsCore flushes queued messages, so calls the script makes while
        // handling them can already be answered.
        apiContext.attach(runtime);
        currentRuntime = runtime;
        app.getJsBridge().setJsCore(runtime);
    }

    /** Null before a runtime was made. */
    public JsRuntime getCurrentRuntime() {
        return currentRuntime;
    }
}
