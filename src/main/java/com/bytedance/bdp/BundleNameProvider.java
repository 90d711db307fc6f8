/*
 * Stores and reads the bundle name under one key of a private SharedPreferences file, through a
 * single shared instance.
 */
package com.bytedance.bdp;

import android.content.Context;

/**
 * The name of the installed JS base bundle (a file in StorageUtil.getBaseBundleDir), as the
 * bundle updater records it; empty when none is installed.
 */
public class BundleNameProvider {
    private static final BundleNameProvider INSTANCE = new BundleNameProvider();
    static final String PREFS = "tma_basebundle";
    static final String KEY_NAME = "bundle_name";

    public static BundleNameProvider getInstance() {
        return INSTANCE;
    }

    public String getBundleName(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_NAME, "");
    }

    public void setBundleName(Context context, String name) {
        // apply() updates the in-memory value at once and writes to disk later, so a following
        // getBundleName in this process already sees the new name.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_NAME, name).apply();
    }
}
