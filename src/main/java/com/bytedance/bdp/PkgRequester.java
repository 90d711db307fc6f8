/*
 * Runs one package request against a LaunchSession. request() restarts the timer, announces
 * onStart and validates; then the subclass answers from disk or, failing that, downloads.
 * Validation failures never reach the subclass: their PkgDownloadError is recovered from the
 * exception message and stored as the session's key and label before onFail.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.text.TextUtils;

import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.TimeMeter;

/**
 * Gets an app's package for a launch: checks the request, uses a verified package on disk when
 * there is one, else downloads it. The session's listener hears the outcome: onComplete with the
 * package file, or onFail with an error key and message.
 */
public abstract class PkgRequester {
    protected final Context context;
    protected final LaunchType downloadType;
    protected TimeMeter timeMeter = TimeMeter.newAndStart();

    public PkgRequester(Context context, LaunchType downloadType) {
        this.context = context;
        this.downloadType = downloadType;
    }

    public void request(LaunchSession session) {
        // Reset per request, so timings taken through it start from this call, not from
        // construction.
        timeMeter = TimeMeter.newAndStart();
        session.getListener().onStart();
        try {
            validateRequest(session);
        } catch (IllegalArgumentException e) {
            // validateRequest() throws with an enum constant's name as the message, so valueOf
            // maps it back to the error.
            PkgDownloadError error = PkgDownloadError.valueOf(e.getMessage());
            session.setSessionKey(error.getErrorKey());
            session.setLabel(error.name());
            failRequest(session);
            return;
        }
        if (!loadLocalPackage(session)) {
            downloadPackage(session);
        }
    }

    /**
     * Throws IllegalArgumentException naming the PkgDownloadError when the app id, version or
     * package URL is missing; sets the session's cache dir to the app's package directory.
     */
    public void validateRequest(LaunchSession session) {
        AppInfoEntity appInfo = session.getAppInfo();
        if (TextUtils.isEmpty(appInfo.appId)) {
            throw new IllegalArgumentException(PkgDownloadError.APP_ID_NULL.name());
        }
        if (TextUtils.isEmpty(appInfo.version)) {
            throw new IllegalArgumentException(PkgDownloadError.APP_VERSION_NULL.name());
        }
        if (TextUtils.isEmpty(appInfo.getPkgUrl())) {
            throw new IllegalArgumentException(PkgDownloadError.INVALID_URL.name());
        }
        // Set only after every check passes, so a rejected request leaves the cache dir untouched.
        session.setCacheDir(PkgManager.getAppDir(context, appInfo.appId).dir);
    }

    public abstract void downloadPackage(LaunchSession session);

    /** True when the request was answered without a download. */
    public abstract boolean loadLocalPackage(LaunchSession session);

    public void failRequest(LaunchSession session) {
        session.getListener().onFail(session.getSessionKey(), session.getLabel());
    }

    public void notifySuccess(LaunchSession session) {
        // Passes whatever cache dir the session holds, which validateRequest() set to the app's
        // package directory.
        session.getListener().onComplete(session.getCacheDir(), true);
    }
}
