/*
 * Callback with deny for a refusal and onGranted for success; handleGranted just calls onGranted
 * on the given handler.
 */
package com.bytedance.bdp;

/**
 * A request that needs the photo permissions (the app's and Android's) before it goes on: it goes on
 * once they are granted, and fails with the reason when one is refused.
 */
public interface PermissionHandler {
    void deny(String reason);

    void onGranted();

    static void handleGranted(PermissionHandler handler) {
        handler.onGranted();
    }
}
