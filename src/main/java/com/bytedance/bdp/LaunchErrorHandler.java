/*
 * Sends an mp_launch_error event on the calling thread, then posts the failure to the current host
 * activity on the UI thread.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappHostBase;

/**
 * A launch that failed after install: the event is sent and the host shows the failure.
 */
public final class LaunchErrorHandler {
    private LaunchErrorHandler() {
    }

    public static void handleError(final int code) {
        LaunchErrorCode error = LaunchErrorCode.of(code);
        // Example: 6001 gives "game engine setup failed (6001)", and an unknown 7 gives "launch
        // error (7)".
        final String message = (error == null ? "launch error" : error.getMessage()) + " (" + code + ")";
        new AppEventBuilder("mp_launch_error").putParam("error_code", code).putParam("error_msg", message).send();
        ThreadUtils.runOnUiThread(() -> {
            // The activity is looked up only when the task runs; without an activity or proxy at
            // that point, nothing is shown.
            MiniappHostBase host = AppbrandContext.getInst().getCurrentActivity();
            if (host != null && host.getActivityProxy() != null) {
                host.getActivityProxy().miniAppLaunchFail(String.valueOf(code), message);
            }
        });
    }
}
