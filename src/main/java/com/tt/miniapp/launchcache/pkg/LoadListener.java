/*
 * LaunchScheduler forwards each percent to the host on the main thread.
 */
package com.tt.miniapp.launchcache.pkg;

/**
 * Hears how far an app's package has arrived, in percent.
 */
public interface LoadListener {
    void onProgress(int percent);
}
