/*
 * A host-info provider that supplies nothing: debug is off, isInstalled is false for any context,
 * and channel, device id, app name, locale and create all give null, which callers must handle.
 */
package com.bytedance.bdp;

import android.content.Context;

import com.tt.option.LazyValue;

import java.util.Locale;

public class EmptyAppConfig extends LazyValue implements HostInfoProvider {
    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public Locale getLocale() {
        return null;
    }

    @Override
    public boolean isInstalled(Context context) {
        return false;
    }

    @Override
    public Object create() {
        return null;
    }
}
