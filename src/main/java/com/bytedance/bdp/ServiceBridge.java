/*
 * Holder of the application environment, fixed at construction.
 */
package com.bytedance.bdp;

/**
 * The runtime's services' view of the host application.
 */
public final class ServiceBridge {
    public final ApplicationEnv env;

    public ServiceBridge(ApplicationEnv env) {
        this.env = env;
    }
}
