package com.bytedance.bdp.bdpbase.manager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of the runtime's services: the host registers one implementation per
 * service interface (EPManager.registerService) and the runtime looks it up by that interface.
 */
public class BdpAppManager {
    private static final BdpAppManager INSTANCE = new BdpAppManager();

    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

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
        return serviceClass.cast(services.get(serviceClass));
    }
}
