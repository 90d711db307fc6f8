/*
 * Looks the SocketService up on the running app at each call and holds no reference of its own.
 */
package com.bytedance.bdp;

import com.tt.miniapp.AppbrandApplicationImpl;

/**
 * Where the runtime's socket tasks are kept: the running app's SocketService.
 */
public final class HostBridgeRegistry {
    private HostBridgeRegistry() {
    }

    public static SocketService getInst() {
        return AppbrandApplicationImpl.getInstance().getService(SocketService.class);
    }
}
