/*
 * Measures storage used by shared preferences files in the shared_prefs directory beside the app's
 * files directory. Only files whose names start with tma_storage_ are counted, and their lengths
 * are summed. isAvailable reports false.
 */
package com.bytedance.bdp;

import android.app.Application;
import android.text.TextUtils;

import com.tt.miniapphost.AppbrandContext;

import java.io.File;

public class SharedPrefsStorageInfo extends AbsAppbrandPath {
    @Override
    public boolean isAvailable() {
        return false;
    }

    public SharedPrefsStorageInfo() {
        Application application = AppbrandContext.getInst().getApplicationContext();
        if (application != null) {
            // rootDir stays unset when no application context exists, and getSize then returns 0.
            rootDir = new File(application.getFilesDir().getParentFile().getAbsolutePath(), "/shared_prefs");
        }
    }

    @Override
    public long getSize() {
        long availableSize = 0;
        if (rootDir == null || !rootDir.exists() || !rootDir.isDirectory()) {
            return availableSize;
        }
        File[] files = rootDir.listFiles();
        if (files == null) {
            return availableSize;
        }
        for (File file : files) {
            if (file == null) {
                continue;
            }
            String fileName = file.getName();
            if (TextUtils.isEmpty(fileName)) {
                continue;
            }
            if (!fileName.startsWith("tma_storage_")) {
                continue;
            }
            availableSize += file.length();
        }
        return availableSize;
    }
}
