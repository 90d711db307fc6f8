/*
 * Builds the path of the local test bundle inside the directory AppBrandUtils gives for the
 * runtime.
 */
package com.tt.miniapphost.util;

import android.content.Context;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

import java.io.File;

/**
 * Where the runtime keeps its base bundles.
 */
public final class BundleFileUtil {
    private BundleFileUtil() {
    }

    /** The base bundle a local test build unpacked from its own assets ("__dev__.zip"). */
    public static File getLocalTestBundleDir(Context context) {
        // Only the path is built here; the directory is not created and may not exist yet.
        return new File(AppBrandUtils.getAppBrandDir(context), "local_test_bundle");
    }
}
