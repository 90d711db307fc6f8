/*
 * Holds a key and the array of prefixes to try it under. Both are fixed at construction and
 * returned as given, so the array is shared, not copied.
 */
package com.bytedance.bdp;

import org.json.JSONArray;

/**
 * A key and the prefixes it is looked up under (KeyCursor walks "prefix.key" for each prefix).
 * Not the app's info: that is AppInfoEntity.
 */
public class AppInfo {
    private final JSONArray prefixes;
    private final String defaultKey;

    public AppInfo(JSONArray prefixes, String defaultKey) {
        this.prefixes = prefixes;
        this.defaultKey = defaultKey;
    }

    public JSONArray getPrefixes() {
        return prefixes;
    }

    public String getDefaultKey() {
        return defaultKey;
    }
}
