/*
 * Deletes every SharedPreferences file whose name starts with "tma_storage_": it scans the app's
 * shared_prefs directory and removes each file through the context.
 */
package com.tt.miniapp.storage;

import android.app.Application;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import java.io.File;

/**
 * Storage the mini apps leave on the device: the preference files under the "tma_storage_" prefix.
 */
public class StorageManagerImpl {
    private static final String TAG = "StorageManagerImpl";
    private static final String STORAGE_PREFIX = "tma_storage_";

    public void cleanAllMiniAppStorage() {
        Application application = AppbrandContext.getInst().getApplicationContext();
        if (application == null) {
            return;
        }
        File prefsDir = new File(application.getApplicationInfo().dataDir, "shared_prefs");
        // listFiles returns null when the directory does not exist or cannot be read, which ends
        // the call.
        File[] files = prefsDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(STORAGE_PREFIX) && name.endsWith(".xml")) {
                // deleteSharedPreferences takes the name without ".xml"; e.g.
                // "tma_storage_abc.xml" becomes "tma_storage_abc".
                String prefsName = name.substring(0, name.length() - ".xml".length());
                boolean deleted = application.deleteSharedPreferences(prefsName);
                AppBrandLogger.d(TAG, "clean", prefsName, deleted);
            }
        }
    }
}
