/*
 * Reads the host application's label through the package manager.
 */
package com.tt.miniapphost.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * What the runtime shows of the host app.
 */
public final class HostAppUtil {
    private HostAppUtil() {
    }

    /** The host app's label; empty without a context. */
    public static String getHostAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel returns a CharSequence, and String.valueOf turns it into a plain String.
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }
}
