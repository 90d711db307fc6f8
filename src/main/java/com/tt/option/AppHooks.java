/*
 * Supplies default answers for a set of host hooks: each method returns a constant, its own
 * argument unchanged, null, or a newly built object, and the void callbacks do nothing. The class
 * keeps no fields, so calls share no state and may come in any order. ProviderRegistry stores an
 * instance in optionCallbacks, and a subclass can replace any of these defaults by overriding the
 * method.
 */
package com.tt.option;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.bdp.BaseTask;
import com.tt.miniapp.msg.MenuApiHandler;
import com.tt.miniapp.msg.TabApiHandler;
import com.tt.miniapp.view.webcore.NestWebView;
import com.tt.miniapphost.entity.ActivityResultData;
import com.tt.miniapphost.entity.DisableStateEntity;

import org.json.JSONObject;

public class AppHooks {
    @Nullable
    public BaseTask getExtraInfo() {
        return null;
    }

    /**
     * Builds a new anonymous ResultCallback on each call; its onResult ignores every argument and
     * its delay is zero milliseconds.
     */
    public ResultCallback createTimeoutCallback() {
        return new ResultCallback() {
            @Override
            public void onResult(@Nullable String key, String value, ResultCallback.ResultData data) {
            }

            @Override
            public long getDelayMillis() {
                return 0L;
            }
        };
    }

    /**
     * 3000 milliseconds, that is three seconds.
     */
    public long getTimeoutMillis() {
        return 3000L;
    }

    public boolean shouldHandleEvent(@NonNull EventArg event) {
        return false;
    }

    /**
     * Returns value as given whatever the key, so passThrough(1, "a") yields "a" with T inferred
     * as String.
     */
    public <T> T passThrough(int key, T value) {
        return value;
    }

    public boolean isOrientationLocked() {
        return false;
    }

    /**
     * Returns null for every type, so callers must handle a missing entity.
     */
    public DisableStateEntity getDisableState(int type) {
        return null;
    }

    public boolean isLoginRequired() {
        return false;
    }

    public TabApiHandler.TabModel createTabModel(@Nullable Activity activity) {
        return null;
    }

    public MenuApiHandler.MenuModel createMenuModel(@Nullable Activity activity) {
        return null;
    }

    public boolean isAutoRotateEnabled() {
        return true;
    }

    public boolean isOfflineSupported() {
        return false;
    }

    /**
     * Ignores the codes and the intent and returns a new empty ActivityResultData, which keeps the
     * NonNull promise.
     */
    @NonNull
    public ActivityResultData onActivityResultData(int requestCode, int resultCode, Intent data) {
        return new ActivityResultData();
    }

    public JSONObject getExtraJson() {
        return null;
    }

    public boolean isKeepAliveEnabled() {
        return false;
    }

    public NestWebView createWebView(Context context) {
        return new NestWebView(context);
    }

    public boolean isLoadingEnabled() {
        return true;
    }

    public void onWebViewCreated(WebView view) {
    }

    /**
     * Hands back the caller's default untouched, so shouldAllowNavigation(false, a, b) is false
     * for any from and to.
     */
    public boolean shouldAllowNavigation(boolean defaultValue, String from, String to) {
        return defaultValue;
    }

    public boolean isNavBarVisible() {
        return true;
    }

    public boolean isStatusBarVisible() {
        return true;
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    public boolean isAdEnabled() {
        return true;
    }

    public void onPageTitleChanged(String title) {
    }

    public boolean handleCustomAction(@NonNull final Activity activity, @NonNull final JSONObject params, String action) {
        return false;
    }

    public boolean shouldInterceptActivity(Activity activity) {
        return false;
    }

    public boolean isFullscreenOnly() {
        return false;
    }

    public boolean isShareEnabled() {
        return true;
    }

    public void onEventReport(String event, ReportData data) {
    }

    /**
     * Returns the same url reference unchanged, null included.
     */
    public String transformUrl(String url) {
        return url;
    }

    public static interface ReportData {
    }

    public static interface EventArg {
    }

    public static interface ResultCallback {
        @WorkerThread
        long getDelayMillis();

        void onResult(@Nullable String key, String value, ResultCallback.ResultData data);

        public interface ResultData {
        }
    }
}
