/*
 * Computes the directories where the runtime stores its cache, the base library and offline
 * modules. Only the base bundle directory is created here.
 */
package com.tt.miniapphost.util;

import android.content.Context;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

import java.io.File;

/**
 * Where the runtime keeps its files, under the mini-app directory (AppBrandUtils.getAppBrandDir).
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    /** The app's cache: the external one when there is one. */
    public static File getCacheDir(Context context) {
        // getExternalCacheDir gives null when shared storage is unavailable, and the internal
        // cache is used then.
        File external = context.getExternalCacheDir();
        return external != null ? external : context.getCacheDir();
    }

    /** The runtime's own directory. */
    public static File getRootDir(Context context) {
        return AppBrandUtils.getAppBrandDir(context);
    }

    /** The offline resource modules in use, one directory (and its ".md5" mark) per module. */
    public static File getOfflineZipDir(Context context) {
        // The directory is not created here, so callers must make it before writing.
        return new File(AppBrandUtils.getAppBrandDir(context), "offline_zip");
    }

    /** The JS base library, one file per installed bundle name. */
    public static File getBaseBundleDir(Context context) {
        File dir = new File(AppBrandUtils.getAppBrandDir(context), "basebundle");
        // The result of mkdirs is ignored; it is false also when the directory already exists.
        dir.mkdirs();
        return dir;
    }
}
