/*
 * Applies the runtime's locale to the host application, at most once per process.
 */
package com.bytedance.bdp;

import android.app.Application;

/**
 * Sets the host application up for the runtime once per process: the runtime's locale, when one
 * is set, applies to its resources.
 */
public final class AppInitializer {
    private static boolean initialized;

    private AppInitializer() {
    }

    public static synchronized void init(Application application) {
        // A null application leaves the flag unset, so a later call with a real one still runs.
        // The class lock keeps two concurrent first calls from both applying the locale.
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        LocaleUtils.applyLocale(application);
    }
}
