/*
 * Hands runtime code the host Application by asking the shared AppbrandContext instance on each
 * call, keeping no state of its own.
 */
package com.bytedance.bdp.appbase;

import android.app.Application;

import com.tt.miniapphost.AppbrandContext;

/**
 * The host application the runtime was set up in.
 */
public final class BdpBaseApp {
    private BdpBaseApp() {
    }

    public static Application getApplication() {
        return AppbrandContext.getInst().getApplicationContext();
    }
}
