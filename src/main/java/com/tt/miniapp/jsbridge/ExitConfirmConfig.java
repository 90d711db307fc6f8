/*
 * Reads the flag from the host settings on every call, with nothing cached; any value other than 1
 * leaves the confirmation off.
 */
package com.tt.miniapp.jsbridge;

import com.bytedance.bdp.AppSettingsStore;
import com.tt.miniapphost.AppbrandContext;

/**
 * Whether leaving a game asks for an extra confirmation (the settings' "bdp_exit_confirm" /
 * "enable" is 1).
 */
public final class ExitConfirmConfig {
    private ExitConfirmConfig() {
    }

    public static boolean isEnabled() {
        return AppSettingsStore.getInt(AppbrandContext.getInst().getApplicationContext(), 0, "bdp_exit_confirm", "enable") == 1;
    }
}
