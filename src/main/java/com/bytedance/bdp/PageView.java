/*
 * One method: release frees what the page holds.
 */
package com.bytedance.bdp;

/**
 * A page of the running app that holds resources (its web view) until it is released
 * (InvokeRunnable, after the page left the screen).
 */
public interface PageView {
    void release();
}
