/*
 * Stores each key as a JSON string {"data", "dataType"} in a SharedPreferences file named by the
 * prefix plus the current app id, which is looked up again on every call. setValue checks the item
 * limit first, then the total the storage would reach once the key's old value is replaced, and
 * only then commits. Size always counts the UTF-8 bytes of key and data, never the type or the
 * JSON wrapper.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The running app's key-value storage: a preference file per app id (prefix + app id) holding each
 * key's data with its type. A value is refused when it, or the storage with it, grows past the
 * limits (the bytes of the keys and data).
 */
public class SizeLimitedStorage {
    private final String prefix;
    private final long maxTotalSize;
    private final long maxItemSize;
    /**
     * These are public and read at throw time, so a caller can replace the text. The constructor
     * writes whole mebibytes by integer division: 10485760 gives "10Mb", and any limit under 1 MiB
     * gives "0Mb".
     */
    public String totalSizeExceededMessage;
    public String itemSizeExceededMessage;

    public SizeLimitedStorage(String prefix, long maxTotalSize, long maxItemSize) {
        this.prefix = prefix;
        this.maxTotalSize = maxTotalSize;
        this.maxItemSize = maxItemSize;
        this.totalSizeExceededMessage = "exceed storage max size " + maxTotalSize / (1024 * 1024) + "Mb";
        this.itemSizeExceededMessage = "exceed storage item max size " + maxItemSize / (1024 * 1024) + "MB";
    }

    /** Throws when a limit is passed; the storage then keeps what it had. */
    public synchronized boolean setValue(String key, String data, String dataType) throws IOException {
        long itemSize = sizeOf(key, data);
        if (itemSize > maxItemSize) {
            throw new IOException(itemSizeExceededMessage);
        }
        String old = getValue(key);
        // Example: total 900, limit 1000, key "k" holding "abc" (4 bytes), new data of 50 bytes
        // gives 900 - 4 + 51 = 947, which fits.
        long total = getCurrentSize() - (old == null ? 0 : sizeOf(key, old)) + itemSize;
        if (total > maxTotalSize) {
            throw new IOException(totalSizeExceededMessage);
        }
        JSONObject value = new JSONObject();
        try {
            value.put("data", data).put("dataType", dataType);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        // commit writes at once and returns false if the write failed.
        return prefs().edit().putString(key, value.toString()).commit();
    }

    /** Null when the key has no value. */
    public String getValue(String key) {
        JSONObject value = read(key);
        // A stored object without "data" gives "" here, while a stored string that is not JSON
        // reads as no value.
        return value == null ? null : value.optString("data");
    }

    /** Null when the key has no value. */
    public String getDataType(String key) {
        JSONObject value = read(key);
        return value == null ? null : value.optString("dataType");
    }

    public synchronized boolean remove(String key) {
        return prefs().edit().remove(key).commit();
    }

    public List<String> getKeys() {
        return new ArrayList<>(prefs().getAll().keySet());
    }

    /** The bytes the storage holds now. */
    public long getCurrentSize() {
        long size = 0;
        // Every entry is read and parsed, so each setValue costs a pass over the whole storage.
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            String data = getValue(entry.getKey());
            // An entry that is not JSON counts with its key's bytes only.
            size += sizeOf(entry.getKey(), data == null ? "" : data);
        }
        return size;
    }

    public long getLimitSize() {
        return maxTotalSize;
    }

    private JSONObject read(String key) {
        String stored = prefs().getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    private static long sizeOf(String key, String data) {
        return key.getBytes(StandardCharsets.UTF_8).length + (data == null ? 0 : data.getBytes(StandardCharsets.UTF_8).length);
    }

    private SharedPreferences prefs() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        // With no running app, the file name is the prefix alone.
        String appId = appInfo == null ? "" : appInfo.appId;
        return AppbrandContext.getInst().getApplicationContext().getSharedPreferences(prefix + appId, Context.MODE_PRIVATE);
    }
}
