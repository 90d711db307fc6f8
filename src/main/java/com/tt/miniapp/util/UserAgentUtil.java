/*
 * Appends the runtime's mark to the system agent, separated by a space; with no system agent the
 * result is the mark alone.
 */
package com.tt.miniapp.util;

import android.text.TextUtils;

/**
 * The User-Agent of the runtime's own requests: the system's HTTP agent with the runtime's mark.
 */
public final class UserAgentUtil {
    private UserAgentUtil() {
    }

    public static String getUserAgent() {
        String system = System.getProperty("http.agent");
        return (TextUtils.isEmpty(system) ? "" : system + " ") + "ToutiaoMicroApp";
    }
}
