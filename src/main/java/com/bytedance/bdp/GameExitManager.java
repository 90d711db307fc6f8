/*
 * confirm caches the setting in a volatile field: null until preload runs, then true or false.
 * confirmExit loads it on first use if preload was not called. It then either exits at once or
 * shows the dialog and exits only on confirmation.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Context;

import com.tt.miniapphost.host.HostBridge;
import com.tt.minigame.R;

import org.json.JSONObject;

/**
 * Leaving a game: the user confirms in the exit dialog first, unless the settings'
 * "bdp_game_exit" turns the dialog off ("confirm": 0).
 */
public final class GameExitManager {
    private static volatile Boolean confirm;

    private GameExitManager() {
    }

    /** Reads the exit settings once the game runs, so the exit dialog needs no disk read. */
    public static void preload(Context context) {
        JSONObject settings = AppSettingsStore.getJsonObject(context, "bdp_game_exit");
        // No settings, or no "confirm" key, means ask. Any value other than 1 turns the dialog
        // off, so 0 and 2 both skip it.
        confirm = settings == null || settings.optInt("confirm", 1) == 1;
    }

    public static void confirmExit(Activity activity, final Runnable exit) {
        if (confirm == null) {
            // A call before preload reads the settings here, on the caller's thread.
            preload(activity);
        }
        if (!confirm) {
            exit.run();
            return;
        }
        HostBridge.getInstance().showModal(activity, null, null, activity.getString(R.string.microapp_g_exit_msg), true,
                activity.getString(R.string.microapp_g_exit_cancel), null, activity.getString(R.string.microapp_g_exit_confirm), null,
                data -> {
                    // Only an Integer 1 from the modal exits; any other answer keeps the game
                    // running.
                    if (Integer.valueOf(1).equals(data)) {
                        exit.run();
                    }
                });
    }
}
