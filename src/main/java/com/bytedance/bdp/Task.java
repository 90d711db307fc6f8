package com.bytedance.bdp;

/**
 * A unit of work run by calling execute.
 */
public interface Task {
    /**
     * Start performing the task
     */
    void execute();
}
