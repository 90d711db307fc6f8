/*
 * Four-level host log sink taking a tag and a message, plus a debug switch.
 */
package com.bytedance.bdp.serviceapi.defaults.log;

/**
 * Host log sink of the runtime.
 */
public interface LogService {
    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    void setDebugMode(boolean isDebug);
}
