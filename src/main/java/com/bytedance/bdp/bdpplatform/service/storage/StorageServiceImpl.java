/*
 * Returns SharedPreferences straight from the given Context, opened by name in MODE_MULTI_PROCESS.
 * In that mode the file is reloaded when another process has changed it.
 */
package com.bytedance.bdp.bdpplatform.service.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.bdp.serviceapi.defaults.storage.StorageService;

public class StorageServiceImpl implements StorageService {
    @Override
    public SharedPreferences getSharedPreferences(Context context, String sharedPreferencesName) {
        return context.getSharedPreferences(sharedPreferencesName, Context.MODE_MULTI_PROCESS);
    }
}
