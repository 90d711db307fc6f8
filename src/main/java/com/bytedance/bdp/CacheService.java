/*
 * Answers an async API call whose arguments are a JSON array of keys, looking each key up in
 * Storage and reporting the pairs it found in one success callback.
 */
package com.bytedance.bdp;

import android.util.ArrayMap;

import com.bytedance.bdp.appbase.base.ApiContextBase;
import com.tt.miniapp.storage.Storage;

import org.json.JSONArray;

/**
 * Reads the app's stored values of the keys asked for; a key it has no value of is left out.
 */
public class CacheService extends AsyncApiHandler2 {
    public CacheService(ApiContextBase context) {
        super(context);
    }

    @Override
    public void execute(JSONArray args, Callback2 callback) {
        ArrayMap<String, String> values = new ArrayMap<>();
        for (int i = 0; i < args.length(); i++) {
            // optString gives a non-string element in its string form and a missing one as an
            // empty string.
            String key = args.optString(i);
            String value = Storage.getValue(key);
            if (value != null) {
                values.put(key, value);
            }
        }
        callback.onSuccess(values);
    }
}
