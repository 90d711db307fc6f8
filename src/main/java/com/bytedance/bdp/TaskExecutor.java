/*
 * Abstraction for running a Runnable under an implementation-chosen policy.
 */
package com.bytedance.bdp;

public interface TaskExecutor {
    void execute(Runnable task);
}
