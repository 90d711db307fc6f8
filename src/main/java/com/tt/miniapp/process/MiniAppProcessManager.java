/*
 * Keeps a static registry of host activities and the app id each shows, in a WeakHashMap so an
 * activity never reported destroyed can still be collected; every access holds the class lock.
 */
package com.tt.miniapp.process;

import android.app.Activity;

import com.tt.miniapphost.AppBrandLogger;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The mini apps running in this process: each host activity with the app id it shows.
 */
public final class MiniAppProcessManager {
    private static final Map<Activity, String> HOSTS = new WeakHashMap<>();

    private MiniAppProcessManager() {
    }

    public static synchronized void onHostCreated(Activity host, String appId) {
        HOSTS.put(host, appId);
    }

    public static synchronized void onHostDestroyed(Activity host) {
        HOSTS.remove(host);
    }

    /** Finishes every host activity that shows the app. */
    public static synchronized void finishMiniApp(String appId) {
        for (Map.Entry<Activity, String> host : HOSTS.entrySet()) {
            // Activities already finishing are skipped, so finish is not requested twice; appId
            // must not be null.
            if (appId.equals(host.getValue()) && !host.getKey().isFinishing()) {
                AppBrandLogger.i("MiniAppProcessManager", "finish", appId);
                host.getKey().finish();
            }
        }
    }
}
