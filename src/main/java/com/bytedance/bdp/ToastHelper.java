/*
 * Forwards toasts to the host bridge after hopping to the main thread, or runs inline when already
 * there. The title argument is always passed as null.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.widget.Toast;

import com.tt.miniapphost.host.HostBridge;

/**
 * Shows the runtime's toasts through the host (HostBridge.showToast), on the main thread.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    /** The text for that many ms; icon is "success", "loading", "none" or null. */
    public static void showToast(final Context context, final String text, final long duration, final String icon) {
        ThreadUtils.runOnUiThread(() -> HostBridge.getInstance().showToast(context, null, text, duration, icon));
    }
}
