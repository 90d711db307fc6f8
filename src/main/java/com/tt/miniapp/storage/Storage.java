/*
 * A static facade over one TmaStorageCache shared by the whole process; each method passes
 * straight through, so the limits and failures are the cache's.
 */
package com.tt.miniapp.storage;

import com.bytedance.bdp.TmaStorageCache;

import java.io.IOException;

/**
 * The running app's storage (setStorage, getStorage, removeStorage): its "tma_storage_" file,
 * 10 MB in all and 1 MB a value.
 */
public final class Storage {
    /**
     * Created when the class loads and never replaced.
     */
    private static final TmaStorageCache STORAGE = new TmaStorageCache();

    private Storage() {
    }

    /** Null when the key has no value. */
    public static String getValue(String key) {
        return STORAGE.getValue(key);
    }

    /** Throws when the value or the storage with it is too big. */
    public static boolean setValue(String key, String data, String dataType) throws IOException {
        return STORAGE.setValue(key, data, dataType);
    }

    public static boolean remove(String key) {
        return STORAGE.remove(key);
    }
}
