/*
 * Reports the result of a native-library install to the activity and, on success, runs the given
 * continuation on the UI thread.
 */
package com.obbevel.mygold;

import com.bytedance.pangolin.so.InstallStatusCallback;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;

public class SoInstallCallback implements InstallStatusCallback {
    public final MainActivityV2 activity;
    public final Runnable onInstalled;

    public SoInstallCallback(MainActivityV2 activity, Runnable onInstalled) {
        this.activity = activity;
        this.onInstalled = onInstalled;
    }

    @Override
    public void onSuccess(int i) {
        activity.report("onSuccess", "EPManagerTryDownloadSo", null);
        activity.runOnUiThread(onInstalled);
    }

    @Override
    public void onFailed(int i, String exception) {
        // nullToEmpty is needed because ImmutableMap.of rejects null values; the status code is
        // stored as text.
        activity.report("onFailed", "EPManagerTryDownloadSo", ImmutableMap.of("statusCode", Integer.toString(i), "msg", Strings.nullToEmpty(exception)));
    }

    @Override
    public void onProgress(int progress, int total) {
        // ignore
    }
}
