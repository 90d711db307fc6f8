/*
 * A callback that receives a Throwable reported as an uncaught error.
 */
package com.bytedance.bdp;

public interface UncaughtHandler {
    void onError(Throwable th);
}
