package com.bytedance.bdp;

/**
 * Host depend of app-level hooks; optional (ProviderRegistry.appDepend).
 */
public interface AppDepend {
}
