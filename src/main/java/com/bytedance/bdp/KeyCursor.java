/*
 * Walks an AppInfo's prefix array and builds names of the form "prefix.key", one prefix per step.
 * index starts at -1, so peekCurrent returns null until next() moves it forward.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONArray;

public class KeyCursor {
    public String currentKey;
    public int index;
    public AppInfo owner;

    public boolean isReady() {
        return !TextUtils.isEmpty(this.currentKey) && this.owner.getPrefixes() != null && this.owner.getPrefixes().length() > 0;
    }

    public String buildFullName() {
        String strPeekCurrent = peekCurrent();
        if (TextUtils.isEmpty(this.currentKey)) {
            return strPeekCurrent;
        }
        String str = this.currentKey;
        // Example with prefixes ["a","b"] and key "k": next gives "a.k", then "b.k", then null
        // once index passes the end of the array. An empty key gives the bare prefix.
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(strPeekCurrent)) ? strPeekCurrent : new StringBuilder(strPeekCurrent).append(".").append(str).toString();
    }

    public KeyCursor(@NonNull AppInfo appInfo) {
        this.index = -1;
        this.owner = appInfo;
        this.currentKey = appInfo.getDefaultKey();
    }

    public AppInfo getOwner() {
        return this.owner;
    }

    public String getCurrentKey() {
        return this.currentKey;
    }

    public synchronized String peekCurrent() {
        JSONArray jSONArrayPrefixes = this.owner.getPrefixes();
        if (this.index < 0 || jSONArrayPrefixes == null || this.index >= jSONArrayPrefixes.length()) {
            return null;
        }
        return jSONArrayPrefixes.optString(this.index);
    }

    public synchronized String next() {
        this.index++;
        return buildFullName();
    }

    /**
     * Goes back to the first prefix and clears the key, so buildFullName then returns bare
     * prefixes and isReady returns false.
     */
    public synchronized void reset() {
        this.index = 0;
        this.currentKey = "";
    }
}
