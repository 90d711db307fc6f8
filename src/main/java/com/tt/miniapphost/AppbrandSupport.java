/*
 * openAppbrand parses the scheme, tags the launch with the tech type taken from the scheme's host,
 * and hands it to Bdp, treating a non-zero error code as failure. preloadMiniApp walks the list
 * and reports a failure for each entry it cannot use. For each usable entry it requests the app's
 * meta and, on success, starts a streaming package request whose PreloadListener forwards the
 * final result to the caller's listener. A meta failure is reported directly.
 */
package com.tt.miniapphost;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.bdp.ApiError;
import com.bytedance.bdp.DownloadListener;
import com.bytedance.bdp.LaunchMarker;
import com.bytedance.bdp.LaunchSession;
import com.bytedance.bdp.StreamPreloadPkgRequester;
import com.bytedance.bdp.StringKeyMap;
import com.bytedance.bdp.bdpplatform.Bdp;
import com.tt.miniapp.manager.AppInfoManager;
import com.tt.miniapphost.appbase.listener.MiniAppPreloadListCheckListener;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.entity.MicroSchemaEntity;
import com.tt.miniapphost.entity.PreLoadAppEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Opens a mini app or mini game from its launch scheme (see entity.MicroSchemaEntity) through the
 * runtime's opener (Bdp), which hands it to the launcher of its tech type; and fetches apps'
 * packages ahead of their launch.
 */
public class AppbrandSupport {
    private static final String TAG = "AppbrandSupport";
    private static final AppbrandSupport INSTANCE = new AppbrandSupport();

    public static AppbrandSupport inst() {
        return INSTANCE;
    }

    /**
     * False when the runtime is not initialised, the scheme is empty or names no app, or no
     * launcher takes it.
     */
    public boolean openAppbrand(String schema) {
        MicroSchemaEntity entity = MicroSchemaEntity.parseFromSchema(schema);
        // Both checks come first, so an uninitialised runtime or a scheme that does not parse
        // fails before anything is built.
        if (!isSDKSupport() || entity == null) {
            AppBrandLogger.e(TAG, "openAppbrand without context or schema:", schema);
            return false;
        }
        StringKeyMap extras = new StringKeyMap();
        extras.put("key_assigned_tech_type", MiniAppLauncher.techTypeOf(entity.getHost()));
        LaunchMarker marker = new LaunchMarker();
        marker.mark("open_appbrand");
        ApiError error = Bdp.getInst().open(schema, extras, marker);
        // Code 0 means success. Any other code is logged with the error and reported as false.
        if (error.getCode() != 0) {
            AppBrandLogger.e(TAG, "cannot open", schema, error);
            return false;
        }
        return true;
    }

    /** True once the runtime is initialised in this process. */
    public boolean isSDKSupport() {
        return AppbrandContext.getInst().getApplicationContext() != null;
    }

    /** The runtime's implementation of these calls: this object. */
    public AppbrandSupport getImpl() {
        return this;
    }

    /**
     * Loads each app's meta and fetches its package, unless a verified one is on disk; the
     * listener hears each app's outcome on a worker thread.
     */
    public void preloadMiniApp(@Nullable List<PreLoadAppEntity> entityList, @Nullable Map<String, String> extraMap,
                               @Nullable final MiniAppPreloadListCheckListener listener) {
        // A null list returns without telling the listener anything.
        if (entityList == null) {
            return;
        }
        final Application application = AppbrandContext.getInst().getApplicationContext();
        for (final PreLoadAppEntity entity : entityList) {
            // This is checked for each entry, so with no runtime every entry is still reported as
            // failed rather than dropped.
            if (application == null || TextUtils.isEmpty(entity.getAppId())) {
                if (listener != null) {
                    listener.onPreloadResult(entity.getAppId(), false, "runtime not initialised or no app id");
                }
                continue;
            }
            AppInfoEntity launchInfo = new AppInfoEntity();
            launchInfo.appId = entity.getAppId();
            // Only launch_from and scene are read from the extras, and a missing key leaves that
            // field null.
            if (extraMap != null) {
                launchInfo.launchFrom = extraMap.get("launch_from");
                launchInfo.scene = extraMap.get("scene");
            }
            // Runnable::run runs each task it is given on the thread that hands it over, with no
            // thread switch.
            AppInfoManager.requestMeta(application, launchInfo, Runnable::run, new AppInfoManager.Callback() {
                @Override
                public void onMetaReady(AppInfoEntity meta) {
                    // The wrapper is keyed by the meta's appId, which is the id the outcome is
                    // reported under.
                    new StreamPreloadPkgRequester(application).request(new LaunchSession(meta, new PreloadListener(meta.appId, listener)));
                }

                @Override
                public void onMetaFailed(String message) {
                    if (listener != null) {
                        listener.onPreloadResult(entity.getAppId(), false, message);
                    }
                }
            });
        }
    }

    private static final class PreloadListener implements DownloadListener {
        private final String appId;
        @Nullable
        private final MiniAppPreloadListCheckListener listener;

        PreloadListener(String appId, @Nullable MiniAppPreloadListCheckListener listener) {
            this.appId = appId;
            this.listener = listener;
        }

        @Override
        public void onStart() {
            AppBrandLogger.i(TAG, "preload", appId);
        }

        @Override
        public void onProgress(int progress) {
            AppBrandLogger.d(TAG, "preload", appId, progress);
        }

        @Override
        public void onComplete(File file, boolean success) {
            if (listener != null) {
                // The success flag is passed through, and the message is the file's path, or the
                // text "null" when no file came back.
                listener.onPreloadResult(appId, success, String.valueOf(file));
            }
        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            if (listener != null) {
                // The message is errorCode and errorMsg joined with one space.
                listener.onPreloadResult(appId, false, errorCode + " " + errorMsg);
            }
        }
    }
}
