/*
 * Creates the sandbox root and any missing parents on start; the result of mkdirs is ignored.
 */
package com.bytedance.bdp;

/**
 * Makes the sandboxes' directory ready before the runtime's services use it.
 */
public final class ServiceInitializer {
    private final SandboxConfig config;

    public ServiceInitializer(SandboxConfig config) {
        this.config = config;
    }

    public void start() {
        config.rootDir.mkdirs();
    }
}
