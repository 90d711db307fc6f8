/*
 * Points the root directory at TT/sandbox/temp under the app's cache directory, and always reports
 * itself available.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.StorageUtil;

import java.io.File;

/**
 * The runtime's temporary files in the cache (the sandbox's temp directory).
 */
public class CpuStat extends AbsAppbrandPath {
    public CpuStat() {
        File cacheDir = StorageUtil.getCacheDir(AppbrandContext.getInst().getApplicationContext());
        // When the cache directory is null, rootDir is not set here.
        if (cacheDir != null) {
            rootDir = new File(new File(cacheDir, "TT/sandbox"), "temp/");
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
