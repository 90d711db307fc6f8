/*
 * Reads and writes string values in one app-private SharedPreferences file named by FILE_NAME.
 */
package com.obbevel.mygold.utils;

import android.content.Context;

/**
 * String values in the app's private SharedPreferences file.
 */
public class PrefsUtil {
    public static final String FILE_NAME = "mygold_prefs";

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, so a read right after sees the new value in
        // memory.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
