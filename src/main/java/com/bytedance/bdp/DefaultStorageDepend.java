package com.bytedance.bdp;

/**
 * The runtime's storage depend when the host supplies none.
 */
public class DefaultStorageDepend implements StorageDepend {
}
