/*
 * Reads the debug flag from BdpAppManager on every call, so a later change is seen at once.
 */
package com.tt.miniapphost.util;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;

/**
 * Whether the runtime runs in the host's debug mode (BdpAppManager, set from the host's config).
 */
public final class DebugUtil {
    private DebugUtil() {
    }

    public static boolean isDebugMode() {
        return BdpAppManager.getInst().isDebugMode();
    }
}
