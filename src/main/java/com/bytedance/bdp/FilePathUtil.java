/*
 * Helpers for locating the mini app's directories, and the containment test that
 * FileAccessPermission relies on.
 */
package com.bytedance.bdp;

import android.content.Context;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

import java.io.File;
import java.io.IOException;

/**
 * Paths of the app's sandbox.
 */
public final class FilePathUtil {
    private FilePathUtil() {
    }

    /** The running app's own directory: "<mini-app dir>/<app id>". */
    public static File getAppDir(Context context, String appId) {
        return new File(AppBrandUtils.getAppBrandDir(context), appId);
    }

    /**
     * Whether the file is the directory or lies in it, once ".." and links are resolved; false
     * when a path cannot be resolved.
     */
    public static boolean isUnderDir(File file, File dir) {
        try {
            String target = file.getCanonicalPath();
            String base = dir.getCanonicalPath();
            // The separator is added before the prefix test so that a sibling such as "/d/user2/a"
            // is not taken as lying under "/d/user". A base that already ends in one, such as the
            // root "/", is used as is.
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
