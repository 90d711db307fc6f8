/*
 * Three outcomes of a meta request: usable info, info rejected with a package download error code,
 * or a failed request with its code and message.
 */
package com.tt.miniapp.launchcache.meta;

import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * Hears the answer of a meta request: the app's info, a meta that cannot be used (with the
 * PkgDownloadError code of what is missing), or a failed request.
 */
public interface AppInfoRequestListener {
    void onAppInfoError(AppInfoEntity appInfo, int errorCode);

    void requestAppInfoSuccess(AppInfoEntity appInfo);

    void requestAppInfoFail(String errorCode, String message);
}
