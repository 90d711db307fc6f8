/*
 * Single process-wide instance that holds a map from service interface to implementation and a
 * list of launchers. Both are concurrent collections, so registration and lookup may happen on
 * different threads.
 */
package com.bytedance.bdp.bdpbase.manager;

import com.bytedance.bdp.BdpAppLauncher;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide registry of the runtime's services: the host registers one implementation per
 * service interface (EPManager.registerService) and the runtime looks it up by that interface.
 * It also holds the launchers that open applications by tech type (Bdp.open).
 */
public class BdpAppManager {
    private static final BdpAppManager INSTANCE = new BdpAppManager();

    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so a thread iterating the list sees a snapshot while other threads add
     * launchers.
     */
    private final List<BdpAppLauncher> bdpApps = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a change made on one thread is visible to readers on other threads.
     */
    private volatile boolean debugMode;

    public static BdpAppManager getInst() {
        return INSTANCE;
    }

    /**
     * A later registration for the same interface replaces the earlier one.
     */
    public <T> void registerService(Class<T> serviceClass, T impl) {
        services.put(serviceClass, impl);
    }

    /**
     * Null when no implementation has been registered for the interface.
     */
    public <T> T getService(Class<T> serviceClass) {
        // Class.cast passes null through, so a missing entry returns null rather than throwing.
        return serviceClass.cast(services.get(serviceClass));
    }

    /**
     * The registered launchers, in registration order; the live list, so a launcher is registered
     * by adding it.
     */
    public List<BdpAppLauncher> getBdpAppList() {
        return bdpApps;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
