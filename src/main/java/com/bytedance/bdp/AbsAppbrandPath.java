/*
 * Measures and clears a directory tree held in rootDir, which subclasses set, while their
 * isAvailable decides whether clearing may happen. A null or missing root counts as empty, giving
 * path "" and size 0, and a failed size count also gives 0.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

import java.io.File;

public abstract class AbsAppbrandPath {

    public File rootDir;

    public abstract boolean isAvailable();

    public String getPath() {
        return rootDir == null ? "" : rootDir.getAbsolutePath();
    }

    public long getSize() {
        if (rootDir == null || !rootDir.exists()) {
            return 0L;
        }

        try {
            return FileUtils.getFileSize(rootDir);
        } catch (Exception e) {
            AppBrandLogger.stacktrace(6, "AbsAppbrandPath", e.getStackTrace());
            return 0L;
        }
    }

    /**
     * The size is taken before the delete because afterwards it would read 0; a failed delete is
     * only logged, and the size measured earlier is still returned.
     */
    public long clearAndGetSize() {
        long size;
        if (isAvailable()) {
            size = getSize();
            try {
                FileUtils.deleteDirectory(rootDir);
            } catch (Exception e) {
                AppBrandLogger.stacktrace(6, "AbsAppbrandPath", e.getStackTrace());
            }
        } else {
            size = 0L;
        }

        return size;
    }
}
