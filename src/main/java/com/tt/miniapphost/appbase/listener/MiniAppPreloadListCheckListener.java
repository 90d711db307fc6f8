/*
 * Called once per app id with whether its package is ready, plus a message about the outcome.
 */
package com.tt.miniapphost.appbase.listener;

/**
 * Hears how each app of a preload list fared: its package is ready, or why not.
 */
public interface MiniAppPreloadListCheckListener {
    void onPreloadResult(String appId, boolean ready, String message);
}
