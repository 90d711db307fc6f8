/*
 * Enum singleton holding one config reference, which is null until set; volatile so a config set
 * on one thread is seen by the others.
 */
package com.bytedance.bdp;

/**
 * The settings config the runtime registered at its init (PrimaryManager); settings that arrive
 * are applied only while one is registered.
 */
public enum Registry {
    INSTANCE;

    private volatile ConfigBuilder config;

    public ConfigBuilder get() {
        return config;
    }

    public void set(ConfigBuilder config) {
        this.config = config;
    }
}
