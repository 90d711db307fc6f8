package com.bytedance.bdp;

/**
 * Hears an error that ended a worker's task.
 */
public interface ErrorCallback {
    void onError(Throwable error);
}
