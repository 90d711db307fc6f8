/*
 * Wires a Helium engine to the bridge: script calls arrive through the native binding set in the
 * constructor and go to the ApiContext. Answers and events are posted to the engine's handler, so
 * they reach the script on that handler's thread.
 */
package com.tt.miniapp.jsbridge;

import com.he.HeliumApp;
import com.tt.miniapp.JsRuntime;

/**
 * A JS runtime on the Helium engine: the engine's native binding goes to the bridge entry
 * (ApiContext), the entry script is a game's "game.js" or a mini app's service "app-service.js",
 * and answers and events go to the engine on its JS thread.
 */
public class HeliumJsRuntime extends JsRuntime {
    public static final String GAME_ENTRY = "game.js";
    public static final String APP_SERVICE_ENTRY = "app-service.js";

    private final HeliumApp heliumApp;
    private final String entry;

    public HeliumJsRuntime(HeliumApp heliumApp, final ApiContext apiContext) {
        // Without an entry name the runtime runs the game entry.
        this(heliumApp, apiContext, GAME_ENTRY);
    }

    public HeliumJsRuntime(HeliumApp heliumApp, final ApiContext apiContext, String entry) {
        this.heliumApp = heliumApp;
        this.entry = entry;
        heliumApp.setNativeBinding(new HeliumApp.NativeBinding() {
            @Override
            public void invoke(String api, String params, int callbackId) {
                apiContext.invoke(api, params, callbackId);
            }

            @Override
            public String invokeSync(String api, String params) {
                return apiContext.invokeSync(api, params);
            }
        });
    }

    @Override
    public void executeGame(final LoadCallback callback) {
        // onStart is reported before the script is evaluated; onSuccess or onFail follows once the
        // engine reports the entry loaded or failed.
        callback.onStart();
        heliumApp.evaluateScript(entry, new HeliumApp.ScriptCallback() {
            @Override
            public void onLoaded() {
                callback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                callback.onFail(e);
            }
        });
    }

    @Override
    public void sendCallback(final int callbackId, final String result) {
        // Posted rather than called directly, because answers come from other threads, such as the
        // UI thread for game ads.
        heliumApp.handler.post(() -> heliumApp.dispatchCallback(callbackId, result));
    }

    @Override
    public void onMessage(final String event, final String data) {
        heliumApp.handler.post(() -> heliumApp.dispatchEvent(event, data));
    }
}
