/*
 * Points rootDir at TT/sandbox/user under the app's cache dir. rootDir stays null when no cache
 * dir is found, so the path reads as "" and the size as 0, and isAvailable always permits
 * clearing.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.StorageUtil;

import java.io.File;

/**
 * 小程序用户沙箱
 */
public class UserSandboxPath extends AbsAppbrandPath {

    public UserSandboxPath() {
        File cacheDir = StorageUtil.getCacheDir(AppbrandContext.getInst().getApplicationContext());
        if (cacheDir != null) {
            rootDir = new File(new File(cacheDir, "TT/sandbox"), "user/");
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
