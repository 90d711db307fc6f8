/*
 * Both methods post to the UI thread through ThreadUtils and do nothing when the callback is null,
 * so callers may pass null when no one listens; the map or error is handed over as given.
 */
package com.bytedance.bdp;

import java.util.Map;

/**
 * Hands a game list's outcome to its callback (when there is one) on the main thread.
 */
public final class GameListDispatcher {
    private GameListDispatcher() {
    }

    public static void dispatchResult(final ResultCallback<Map<String, GameEntity>> callback, final Map<String, GameEntity> games) {
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.onSuccess(games));
        }
    }

    public static void dispatchError(final ResultCallback<Map<String, GameEntity>> callback, final int code, final String message) {
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.onError(code, message));
        }
    }
}
