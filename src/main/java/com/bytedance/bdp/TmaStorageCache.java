/*
 * Storage using the key prefix "tma_storage_" with two fixed limits, the first ten times the
 * second.
 */
package com.bytedance.bdp;

public class TmaStorageCache extends SizeLimitedStorage {
    public TmaStorageCache() {
        super("tma_storage_", 10485760L, 1048576L);
    }
}
