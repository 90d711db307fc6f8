/*
 * Sends each reported error at once as one analytics event carrying the message and type; the
 * single shared instance keeps no state.
 */
package com.tt.miniapp.util;

import com.bytedance.bdp.AppEventBuilder;

/**
 * Reports errors of the running app (script errors, crashes of its parts) as "mp_js_error" events.
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(String message, String errorType) {
        new AppEventBuilder("mp_js_error").putParam("error_msg", message).putParam("error_type", errorType).send();
    }
}
