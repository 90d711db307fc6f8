/*
 * Lazily creates one shared manager that opens SharedPreferences through the StorageService from
 * BdpAppManager. Every name gets a fixed prefix.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.defaults.storage.StorageService;

public class SharedPrefsManager {
    public static SharedPrefsManager instance;

    public static SharedPrefsManager getInstance() {
        if (instance == null) {
            synchronized (SharedPrefsManager.class) {
                if (instance == null) {
                    instance = new SharedPrefsManager();
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPrefs(Context context, String name) {
        StorageService storageService = BdpAppManager.getInst().getService(StorageService.class);
        // For example, name "foo" opens "com.tt.miniapp.shared_prefs_prefix_foo".
        return storageService.getSharedPreferences(context, "com.tt.miniapp.shared_prefs_prefix_" + name);
    }
}
