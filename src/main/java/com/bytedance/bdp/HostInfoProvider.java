/*
 * Contract through which code queries the host app's identity, locale, debug state and install
 * state.
 */
package com.bytedance.bdp;

import android.content.Context;

import java.util.Locale;

public interface HostInfoProvider {
    String getAppName();
    String getChannel();
    String getDeviceId();
    Locale getLocale();
    boolean isDebugEnabled();
    boolean isInstalled(Context context);
}
