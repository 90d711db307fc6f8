/*
 * Declares only callbacks, with no default methods, so every implementation handles all four; the
 * app info passed on success is marked non-null.
 */
package com.tt.miniapp.util;

import androidx.annotation.NonNull;

import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The launch steps a game's host hears (LaunchScheduler), on the main thread: the meta, the
 * package's progress in percent, the package installed, or the launch failed.
 */
public interface GameActivityCallback {
    void requestAppInfoSuccess(@NonNull AppInfoEntity appInfoEntity);

    void miniAppDownloadInstallProgress(int currentProgress);

    void miniAppInstallSuccess();

    /** errorKey: the failed step ("meta") or the package error key (PkgDownloadError). */
    void miniAppLaunchFail(String errorKey, String message);
}
