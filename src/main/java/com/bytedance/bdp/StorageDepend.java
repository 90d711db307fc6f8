package com.bytedance.bdp;

/**
 * Host depend for the mini app's storage (ProviderRegistry.storageDepend).
 */
public interface StorageDepend {
}
