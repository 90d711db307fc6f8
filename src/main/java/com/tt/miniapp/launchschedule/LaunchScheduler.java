/*
 * Drives one launch as a chain of callbacks: startLaunch resets state and requests the meta,
 * onMeta merges it with the launch info and starts the download and stream load, install unpacks
 * the package and reads its configs, and fail reports any step's error. packageInfo marks the
 * launch in progress; download callbacks from an earlier launch are dropped by comparing against
 * it. Every call to the host is posted to the main thread.
 */
package com.tt.miniapp.launchschedule;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.bdp.AppEventBuilder;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.DownloadListener;
import com.bytedance.bdp.ForeBackgroundBase;
import com.bytedance.bdp.LaunchSession;
import com.bytedance.bdp.MetaLoadTask;
import com.bytedance.bdp.ServiceContainer;
import com.bytedance.bdp.StreamPreloadPkgRequester;
import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.AppPageConfig;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.jsbridge.ApiContext;
import com.tt.miniapp.jsbridge.ApiDispatcher;
import com.tt.miniapp.launchcache.pkg.LoadListener;
import com.tt.miniapp.launchcache.pkg.PackageCacheInfo;
import com.tt.miniapp.offlinezip.OfflineUpdateTask;
import com.tt.miniapp.manager.AppInfoManager;
import com.tt.miniapp.streamloader.StreamLoader;
import com.tt.miniapp.util.GameActivityCallback;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.TimeMeter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launches the app of this process: builds its app context (the ServiceContainer of its services,
 * made as they are first asked for) with the API dispatcher behind the script's bridge, loads its
 * meta, then its package (a verified one on disk, or a download the stream loader serves as it
 * arrives), installs it, and tells the host each step on the main thread; after an install the
 * offline resource modules downloaded meanwhile are taken into use (OfflineUpdateTask). The script
 * hears when the app goes to the background and comes back.
 */
public class LaunchScheduler implements LoadListener {
    private static final String TAG = "LaunchScheduler";

    private final AppbrandApplicationImpl app;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Executor form of the main handler, passed to AppInfoManager so the meta callbacks run on the
     * main thread.
     */
    private final Executor mainExecutor = mainHandler::post;
    /**
     * Replaced on each startLaunch; posted lambdas read it when they run, not when they are
     * posted.
     */
    private volatile GameActivityCallback host;
    /**
     * The launch now in progress; null until the meta arrives, and compared by identity in the
     * download callbacks.
     */
    private volatile PackageCacheInfo packageInfo;
    private MetaLoadTask metaTask;
    private long firstPaintMillis;
    /**
     * Guards the listener registration so the script gets one foreground or background event per
     * change, even across several launches in the process.
     */
    private boolean foregroundWatched;

    public LaunchScheduler(AppbrandApplicationImpl app) {
        this.app = app;
    }

    /** Launches the app the launch scheme names (launchInfo); a launch under way is dropped. */
    public void startLaunch(final Context context, final AppInfoEntity launchInfo, GameActivityCallback host) {
        this.host = host;
        // Cleared first so download callbacks still arriving for the previous launch fail the
        // identity check and are ignored.
        packageInfo = null;
        if (metaTask != null) {
            metaTask.cancel();
        }
        // Stored at once so events and failures before the meta arrives are reported against the
        // launch info; onMeta replaces it with the merged meta.
        app.setAppInfo(launchInfo);
        // A new service container per launch; it looks up the current activity each time it needs
        // one rather than holding an activity.
        ServiceContainer container = ServiceContainer.Builder.create(() -> AppbrandContext.getInst().getCurrentActivity(),
                context.getApplicationContext()).build();
        app.setServiceContainer(container);
        // Installs the shared dispatcher into ApiContext; a relaunch sets the same instance again.
        ApiContext.setDispatcher(ApiDispatcher.getInstance());
        watchForeground(context, container);
        // Meta callbacks are run through mainExecutor, so onMeta and fail start on the main
        // thread.
        metaTask = AppInfoManager.requestMeta(context, launchInfo, mainExecutor, new AppInfoManager.Callback() {
            @Override
            public void onMetaReady(AppInfoEntity meta) {
                onMeta(context, launchInfo, meta);
            }

            @Override
            public void onMetaFailed(String message) {
                fail("meta", message);
            }
        });
    }

    /** The script of the app running hears "onAppEnterBackground" and "onAppEnterForeground" (told once per process). */
    private void watchForeground(Context context, ServiceContainer container) {
        // The fore/background manager is started on every launch, while its listener is registered
        // only once below.
        app.getForeBackgroundManager().start((Application) context.getApplicationContext());
        if (foregroundWatched) {
            return;
        }
        foregroundWatched = true;
        container.getService(ForeBackgroundBase.class).registerForeBackgroundListener(new ForeBackgroundBase.ForeBackgroundListener() {
            @Override
            public void onForeground() {
                app.getJsBridge().sendMsgToJsCore("onAppEnterForeground", "{}");
            }

            @Override
            public void onBackground() {
                app.getJsBridge().sendMsgToJsCore("onAppEnterBackground", "{}");
            }

            @Override
            public void onLeaveApp() {
                AppBrandLogger.i(TAG, "app left");
            }

            @Override
            public void onBackgroundExpired() {
                AppBrandLogger.i(TAG, "background expired");
            }
        });
    }

    /** The game drew its first frame: the launch is done. */
    public void onFirstPaint() {
        // The duration is measured from the start of the package request; before onMeta has set
        // packageInfo, it is reported as -1.
        firstPaintMillis = TimeMeter.currentMillis();
        PackageCacheInfo info = packageInfo;
        new AppEventBuilder("mp_launch_first_paint", app.getAppInfo())
                .putParam("duration", info == null ? -1 : firstPaintMillis - info.getStartTime())
                .send();
    }

    @Override
    public void onProgress(final int percent) {
        mainHandler.post(() -> host.miniAppDownloadInstallProgress(percent));
    }

    private void onMeta(final Context context, AppInfoEntity launchInfo, AppInfoEntity meta) {
        // What the launch scheme says about this launch stays; the meta says what the app is.
        meta.startPage = launchInfo.startPage;
        meta.query = launchInfo.query;
        meta.ttId = launchInfo.ttId;
        meta.bdpLog = launchInfo.bdpLog;
        meta.bdpLaunchQuery = launchInfo.bdpLaunchQuery;
        meta.extra = launchInfo.extra;
        meta.token = launchInfo.token;
        meta.launchFrom = launchInfo.launchFrom;
        meta.scene = launchInfo.scene;
        // The meta's type is kept only when it names a game or an app; any other value falls back
        // to the type from the launch scheme.
        if (meta.type != AppInfoEntity.TYPE_MICRO_GAME && meta.type != AppInfoEntity.TYPE_MICRO_APP) {
            meta.type = launchInfo.type;
        }
        app.setAppInfo(meta);
        // The host hears the merged meta before the package starts loading.
        host.requestAppInfoSuccess(meta);
        final PackageCacheInfo info = new PackageCacheInfo(meta, this);
        info.setStartTime(TimeMeter.currentMillis());
        info.setVersion(meta.version);
        packageInfo = info;
        // Started before the download request; the same LoadTask later installs the finished file.
        final StreamLoader.LoadTask loadTask = StreamLoader.startLoad(meta.appId, this);
        new StreamPreloadPkgRequester(context).request(new LaunchSession(meta, new DownloadListener() {
            @Override
            public void onStart() {
                AppBrandLogger.i(TAG, "package requested", info.getAppInfo().appId);
            }

            @Override
            public void onProgress(int progress) {
                LaunchScheduler.this.onProgress(progress);
            }

            @Override
            public void onComplete(File file, boolean success) {
                // A callback for an earlier launch, whose info is no longer packageInfo, is
                // dropped.
                if (packageInfo != info) {
                    return;
                }
                if (success) {
                    install(loadTask, info, file);
                } else {
                    fail("package", "package not downloaded");
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                if (packageInfo != info) {
                    return;
                }
                // An empty error code is reported under the key "package", so onFail("",
                // "timeout") fails with error_key "package".
                fail(TextUtils.isEmpty(errorCode) ? "package" : errorCode, errorMsg);
            }
        }));
    }

    private void install(StreamLoader.LoadTask loadTask, PackageCacheInfo info, File pkgFile) {
        try {
            // An IOException from installing the file ends the launch before the package is marked
            // ready.
            loadTask.install(pkgFile);
        } catch (IOException e) {
            fail("package", "bad package: " + e.getMessage());
            return;
        }
        // Marked ready only after a successful install; the size is the downloaded file's length
        // in bytes.
        info.setFile(pkgFile);
        info.setSize(pkgFile.length());
        info.setReady(true);
        // Both configs are optional: a missing app.json or game.json is skipped, while one that
        // does not parse as JSON fails the launch.
        byte[] appJson = loadTask.loadBytes("app.json");
        if (appJson != null) {
            try {
                app.setCurrentPageConfig(AppPageConfig.parse(new JSONObject(new String(appJson, StandardCharsets.UTF_8))));
            } catch (JSONException e) {
                fail("package", "bad app.json: " + e.getMessage());
                return;
            }
        }
        byte[] gameJson = loadTask.loadBytes("game.json");
        if (gameJson != null) {
            try {
                JSONObject config = new JSONObject(new String(gameJson, StandardCharsets.UTF_8));
                // Only the exact value "landscape" makes the game landscape; a missing or
                // different orientation sets it to false.
                info.getAppInfo().isLandscape = "landscape".equals(config.optString("deviceOrientation"));
            } catch (JSONException e) {
                fail("package", "bad game.json: " + e.getMessage());
                return;
            }
        }
        // Success is posted only after both configs are applied, with progress forced to 100
        // first.
        mainHandler.post(() -> {
            host.miniAppDownloadInstallProgress(100);
            host.miniAppInstallSuccess();
        });
        // Offline module updates run after every successful install, on the shared single
        // executor.
        ThreadUtils.runTask(new OfflineUpdateTask(AppbrandContext.getInst().getApplicationContext()), BdpExecutors.getSingleExecutor(), true);
    }

    private void fail(final String errorKey, final String message) {
        // Every failure is logged, sent as an mp_launch_fail event with its key and message, and
        // posted to the host.
        AppBrandLogger.e(TAG, "launch failed", errorKey, message);
        new AppEventBuilder("mp_launch_fail", app.getAppInfo()).putParam("error_key", errorKey).putParam("error_msg", message).send();
        mainHandler.post(() -> host.miniAppLaunchFail(errorKey, message));
    }
}
