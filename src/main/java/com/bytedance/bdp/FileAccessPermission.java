package com.bytedance.bdp;

import android.text.TextUtils;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.io.File;

/**
 * The files a mini app may use: its own user directory under the mini-app directory.
 */
public class FileAccessPermission {
    /** "<mini-app dir>/<app id>/user", made when missing; "shared" stands for the app id before one runs. */
    public File getDirectory() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        String appId = appInfo == null || TextUtils.isEmpty(appInfo.appId) ? "shared" : appInfo.appId;
        File dir = new File(new File(AppBrandUtils.getAppBrandDir(AppbrandContext.getInst().getApplicationContext()), appId), "user");
        dir.mkdirs();
        return dir;
    }
}
