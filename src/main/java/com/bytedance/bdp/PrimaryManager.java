/*
 * Builds the settings config once, publishes it to Registry and to SettingsLoader, then fetches
 * settings on the IO executor. init must run before fetchSettings, because the background task
 * reads the holder that init creates.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

/**
 * The runtime's settings (ManagerCenter's primary manager): init registers them with
 * SettingsLoader and fetches them from the platform in the background; once they came, the
 * loader applies them (AppSettingsStore) and runs the callbacks waiting for them.
 */
public class PrimaryManager {
    private final PrimaryManagerSource source;
    /**
     * Volatile, so the holder that init writes on one thread is seen by the fetch task on the IO
     * executor.
     */
    private volatile SettingsHolder settings;

    public PrimaryManager(PrimaryManagerSource source) {
        this.source = source;
    }

    public void init() {
        ConfigBuilder config = new ConfigFactory().createConfig();
        Registry.INSTANCE.set(config);
        settings = new SettingsHolder(config);
        // The loader gets a supplier rather than the holder, so it reads this field each time it
        // asks.
        SettingsLoader.init(() -> settings);
    }

    /** Fetches the settings (in the background); each SDK init does. */
    public void fetchSettings() {
        ThreadUtils.execute(() -> {
            if (settings.fetch()) {
                SettingsLoader.onSettingsReady();
            } else {
                // A failed fetch is only logged, and nothing here tries again.
                AppBrandLogger.w("PrimaryManager", "settings of", source.application.getPackageName(), "not fetched");
            }
        }, BdpExecutors.getIoExecutor(), true);
    }
}
