package com.bytedance.bdp;

/**
 * Host depend for the mini app's login session (ProviderRegistry.getSessionDepend).
 */
public interface SessionDepend {
}
