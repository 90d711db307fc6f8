/*
 * Two managers created once when the class loads and shared by every caller through static
 * getters; neither is lazy or replaceable.
 */
package com.tt.miniapphost;

import com.tt.miniapp.process.ProcessManager;
import com.tt.miniapp.storage.StorageManagerImpl;

/**
 * The runtime's process and storage managers.
 */
public final class AppbrandServices {
    private static final ProcessManager PROCESS_MANAGER = new ProcessManager();
    private static final StorageManagerImpl STORAGE_MANAGER = new StorageManagerImpl();

    private AppbrandServices() {
    }

    public static ProcessManager getProcessManager() {
        return PROCESS_MANAGER;
    }

    public static StorageManagerImpl getStorageManager() {
        return STORAGE_MANAGER;
    }
}
