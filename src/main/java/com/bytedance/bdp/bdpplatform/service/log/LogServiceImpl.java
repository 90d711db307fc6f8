/*
 * Satisfies the log service with five methods whose bodies are all empty. Every message, and the
 * debug-mode flag, is discarded.
 */
package com.bytedance.bdp.bdpplatform.service.log;

import com.bytedance.bdp.serviceapi.defaults.log.LogService;

public class LogServiceImpl implements LogService {
    @Override
    public void d(String tag, String message) {
    }

    @Override
    public void i(String tag, String message) {
    }

    @Override
    public void w(String tag, String message) {
    }

    @Override
    public void e(String tag, String message) {
    }

    @Override
    public void setDebugMode(boolean isDebug) {
    }
}
