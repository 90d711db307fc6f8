/*
 * Host hook that returns the SharedPreferences for a name, so the host decides where runtime
 * preferences live.
 */
package com.bytedance.bdp.serviceapi.defaults.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage of the runtime, one preferences file per name.
 */
public interface StorageService {
    SharedPreferences getSharedPreferences(Context context, String sharedPreferencesName);
}
