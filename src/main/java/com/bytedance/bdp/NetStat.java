/*
 * Points the path root at TT/net/ under the runtime's cache directory. With no cache directory,
 * rootDir keeps its inherited value, yet isAvailable still reports true.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.StorageUtil;

import java.io.File;

/**
 * The runtime's downloads in the cache.
 */
public class NetStat extends AbsAppbrandPath {
    public NetStat() {
        File cacheDir = StorageUtil.getCacheDir(AppbrandContext.getInst().getApplicationContext());
        if (cacheDir != null) {
            rootDir = new File(cacheDir, "TT/net/");
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
