/*
 * Reads launch switches from the runtime's settings store on every call; nothing is cached.
 */
package com.bytedance.bdp.appbase.base.permission;

import com.bytedance.bdp.AppSettingsStore;
import com.tt.miniapphost.AppbrandContext;

/**
 * Launch switches from the runtime's settings.
 */
public final class PermissionConfig {
    private PermissionConfig() {
    }

    /**
     * Whether a game waits for the user to tap "start" once it is installed (the settings'
     * "bdp_game_start_button" / "enable" is 1), instead of starting at once.
     */
    public static boolean isStartGameButtonEnabled() {
        // A missing setting reads as the default 0, so the button stays off unless the value is
        // exactly 1.
        return AppSettingsStore.getInt(AppbrandContext.getInst().getApplicationContext(), 0,
                "bdp_game_start_button", "enable") == 1;
    }
}
