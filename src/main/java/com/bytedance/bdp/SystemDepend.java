/*
 * Three host callbacks: an opaque extra option object, the logger factory and a HostOptions
 * handler.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

/**
 * Host depend for system-level options: the runtime's logger (AppbrandContext installs it), an
 * extra option and a handler.
 */
public interface SystemDepend {
    Object getExtraOption();

    AppBrandLogger.ILogger createLogger();

    HostOptions.Handler getHandler();
}
