/*
 * The entry point the host calls to set up and drive the mini-game runtime. init runs in a fixed
 * order. It logs missing settings, copies the config into EPGlobalSettings, stores the Application
 * and starts applog. It then registers platform services and starts the runtime, and finally sets
 * EPLogger's debug flag. The launch methods are gated by checkInit, which requires applog to be
 * ready and one of the two ad SDKs to be on the classpath; goToDebugScheme skips that gate. The
 * remaining methods forward events, headers, user info, so downloads and process control to their
 * managers.
 */
package com.bytedance.pangolin.empower;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.pangolin.empower.appbrand.AppbrandInitializerImpl;
import com.bytedance.pangolin.empower.appbrand.AppbrandLauncher;
import com.bytedance.pangolin.empower.appbrand.AppbrandProcessManager;
import com.bytedance.pangolin.empower.appbrand.MiniAppSoManager;
import com.bytedance.pangolin.empower.applog.AppLogManager;
import com.bytedance.pangolin.empower.appbrand.user.UserInfo;
import com.bytedance.pangolin.empower.appbrand.user.UserInfoCallbackImpl;
import com.bytedance.pangolin.so.EventUploadCallback;
import com.bytedance.pangolin.so.InstallStatusCallback;
import com.bytedance.pangolin.so.MiniAppSoDownloadService;
import com.tt.miniapphost.AppbrandContext;

import java.util.HashMap;

import org.json.JSONObject;

public class EPManager {


    /**
     * Not gated by checkInit, unlike the launch methods.
     */
    public static void preloadEmptyProcess() {
        AppbrandProcessManager.getInstance().preloadProcess();
    }

    /**
     * 进行初始化
     */
    public static void init(Application application, EPConfig epConfig) {
        // check only logs, so init carries on even when appId, excitingVideoId or gameScheme is
        // empty.
        check(epConfig);
        // Runs before initLittleGame, so EPGlobalSettings already holds the configured values when
        // the runtime starts.
        saveConfig(epConfig);
        saveApplication(application);
        // Applog starts before initLittleGame, whose download-service callback forwards events to
        // AppLogManager through onEventV3.
        AppLogManager.initApplog(epConfig);
        initLittleGame(application, epConfig);
        // Set last, so EPLogger keeps its earlier debug setting for any logging done during init
        // itself.
        EPLogger.setDebug(epConfig.isDebug());

    }

    public static void saveApplication(Application application) {
        EPGlobalSettings.instance.setApplication(application);
    }

    /**
     * Copies appId, gameScheme, enableEvent, excitingVideoId and the four ad size values, and
     * passes debug to setDebug. The ad SDK configs, callbacks, channel, did and menu flags are not
     * copied.
     */
    public static void saveConfig(EPConfig epConfig) {
        EPGlobalSettings.instance.setGameScheme(epConfig.getGameScheme());
        EPGlobalSettings.instance.setEnableEvent(epConfig.isEnableEvent());
        EPGlobalSettings.instance.setAppId(epConfig.getAppId());
        EPGlobalSettings.instance.setDebug(epConfig.isDebug());
        EPGlobalSettings.instance.setExpressViewAcceptedHeight(epConfig.getExpressViewAcceptedHeight());
        EPGlobalSettings.instance.setExpressViewAcceptedWidth(epConfig.getExpressViewAcceptedWidth());
        EPGlobalSettings.instance.setImageAcceptedWith(epConfig.getImageAcceptedWith());
        EPGlobalSettings.instance.setImageAcceptedHeight(epConfig.getImageAcceptedHeight());
        EPGlobalSettings.instance.setExcitingVideoId(epConfig.getExcitingVideoId());

    }

    public static void initLittleGame(Application application, EPConfig epConfig) {
        // Service registration comes before AppbrandContext.init, which receives the config
        // wrapped in AppbrandInitializerImpl.
        registerService();
        // The download service starts only when the so files must be downloaded. Its events reach
        // applog through the JSONObject overload of onEventV3.
        if (MiniAppSoManager.isDownloadRequired()) {
            // so下载服务的事件转发到applog
            MiniAppSoDownloadService.init(application, new EventUploadCallback() {
                @Override
                public void onEvent(String eventName, JSONObject props) {
                    EPManager.onEventV3(eventName, props);
                }
            });
        }

        AppbrandContext.init(application, new AppbrandInitializerImpl(epConfig));
    }


    /**
     * Binds each service interface class to a host implementation; registering the same interface
     * again replaces the earlier binding.
     */
    public static void registerService() {
        // The first four bindings use providers from this package for account, permission dialog,
        // application and host info. The rest install platform or extension implementations for
        // settings, extended info, recent apps, threads, storage, platform, network, monitoring,
        // logging, files, events and i18n.
        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst().registerService(com.bytedance.bdp.serviceapi.hostimpl.account.HostAccountService.class,
                new AccountInfoProvider());

        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst().registerService(com.bytedance.bdp.appbase.base.permission.PermissionDialogDepend.class,
                new PermissionDialogProvider());

        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst().registerService(com.bytedance.bdp.serviceapi.hostimpl.Info.IApplicationService.class,
                new HostApplicationProvider());

        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst().registerService(com.bytedance.bdp.serviceapi.hostimpl.Info.HostAppInfo.class,
                new HostInfoProvider());

        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst()
                .registerService(com.bytedance.bdp.appbase.bdpapiextend.settings.SettingsFetcher.class,
                new com.bytedance.bdp.appbase.bdpapiextend.impl.SelfSettingsServiceImpl());

        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst()
                .registerService(com.bytedance.bdp.appbase.bdpapiextend.ExtendInfoProvider.class,
                new com.bytedance.bdp.appbase.bdpapiextend.impl.ExtendInfoProviderImpl());

        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst()
                .registerService(com.bytedance.bdp.appbase.bdpapiextend.RecentAppsExtension.class, new com.bytedance.bdp.appbase.bdpapiextend.impl.RecentAppsExtensionImpl());

        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst()
                .registerService(com.bytedance.bdp.serviceapi.defaults.thread.ThreadService.class,
                new com.bytedance.bdp.bdpplatform.service.thread.ThreadServiceImpl());
        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst()
                .registerService(com.bytedance.bdp.serviceapi.defaults.storage.StorageService.class,
                new com.bytedance.bdp.bdpplatform.service.storage.StorageServiceImpl());
        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst()
                .registerService(com.bytedance.bdp.serviceapi.defaults.platform.PlatformService.class,
                new com.bytedance.bdp.bdpplatform.service.platform.PlatformServiceImpl());
        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst()
                .registerService(com.bytedance.bdp.serviceapi.defaults.network.NetworkService.class,
                new com.bytedance.bdp.bdpplatform.service.network.NetworkServiceImpl());
        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst()
                .registerService(com.bytedance.bdp.serviceapi.defaults.monitor.MonitorService.class,
                new com.bytedance.bdp.bdpplatform.service.monitor.MonitorServiceImpl());
        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst()
                .registerService(com.bytedance.bdp.serviceapi.defaults.log.LogService.class,
                new com.bytedance.bdp.bdpplatform.service.log.LogServiceImpl());
        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst()
                .registerService(com.bytedance.bdp.serviceapi.defaults.file.FileService.class,
                new com.bytedance.bdp.bdpplatform.service.file.FileServiceImpl());
        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst()
                .registerService(com.bytedance.bdp.serviceapi.defaults.event.EventService.class,
                new com.bytedance.bdp.bdpplatform.service.event.EventServiceImpl());
        com.bytedance.bdp.bdpbase.manager.BdpAppManager.getInst()
                .registerService(com.bytedance.bdp.serviceapi.defaults.i18n.I18nService.class,
                new com.bytedance.bdp.bdpplatform.service.i18n.I18nServiceImpl());
    }


    @Deprecated
    public static void openGoldFarm(Activity activity) {
        // Launches a fixed mini-game id. Like the other launchers, it does nothing beyond
        // checkInit's log line when checkInit fails.
        if (checkInit()) {
            AppbrandLauncher.openMicroGame(activity, "tta539d3843a134f3d");
        }
    }


    /**
     * 跳转到小游戏Api
     */
    @Deprecated
    public static void openLittleGame(final Activity activity, String appId) {
        if (checkInit()) {
            AppbrandLauncher.openMicroGame(activity, appId);
        }

    }

    public static void openMicroGame(Activity activity, String appId) {
        if (checkInit()) {
            AppbrandLauncher.openMicroGame(activity, appId);
        }
    }

    public static void openMicroApp(Activity activity, String appId) {
        if (checkInit()) {
            AppbrandLauncher.openMicroApp(activity, appId);
        }
    }

    /**
     * debug模式下，随意打开一个游戏的方式
     */
    public static void goToDebugScheme(Activity activity, String url) {
        // Not gated by checkInit. The URL is opened as given, without the scheme replacement that
        // openFromSchema applies.
        AppbrandLauncher.openAppbrand2(activity, url);
    }


    public static void openFromSchema(Activity activity, String rawUrl) {
        if (checkInit()) {
            String url = rawUrl;
            // Only a leading "sslocal" is swapped for the game scheme; without a gameScheme the
            // URL is opened as given.
            String gameScheme = EPGlobalSettings.instance.getGameScheme();
            if (!TextUtils.isEmpty(rawUrl) && rawUrl.startsWith("sslocal") && gameScheme != null) {
                url = gameScheme + rawUrl.substring("sslocal".length());
            }
            AppbrandLauncher.openAppbrand2(activity, url);
        }

    }


    /**
     * True whenever no download is required. Otherwise the download service decides whether the
     * runtime is ready.
     */
    public static boolean appbrandSoReady() {
        if (!MiniAppSoManager.isDownloadRequired()) {
            // 不需要下载so时直接视为就绪
            return true;
        }

        return MiniAppSoDownloadService.getInstance().hasReady();
    }


    /**
     * Only writes log lines; nothing is validated or rejected.
     */
    public static void check(EPConfig epConfig) {
        EPLogger.info("empower", "=================================");
        if (TextUtils.isEmpty(epConfig.getAppId())) {
            EPLogger.info("tma_empower", "请在EPConfig中设置AppId");
        }
        if (TextUtils.isEmpty(epConfig.getExcitingVideoId())) {
            EPLogger.info("tma_empower", "请在EPConfig中设置ExcitingVideoId");
        }
        if (TextUtils.isEmpty(epConfig.getGameScheme())) {
            EPLogger.info("tma_empower", "请在EPConfig中设置gameScheme");
        }
        if (TextUtils.isEmpty(epConfig.getGameScheme())) {
            EPLogger.info("tma_empower", "请在EPConfig中设置gameScheme");
        }
        EPLogger.info("empower", "=================================");

    }

    public static boolean checkInit() {
        boolean applogReady = AppLogManager.checkAppLogReady();

        // The SDK checks are skipped when applog is not ready. Otherwise TTAdSdk is tried first,
        // and TTVfSdk is tried only when TTAdSdk is missing. For example, with applog ready,
        // TTAdSdk absent and TTVfSdk present, the result is true after one printed stack trace.
        boolean allReady = applogReady
                && (AdSdkInitializer.isTtAdSdkPresent() || AdSdkInitializer.isTtVfSdkPresent());
        if (!allReady) {
            Log.e("tma_empower_ad", "applog或者穿山甲未找到");
        }
        return allReady;
    }


    public static void header(HashMap<String, Object> map) {
        AppLogManager.addHeader(map);
    }

    /**
     * The Bundle and JSONObject overloads go to separate AppLogManager senders. The so download
     * service uses the JSONObject overload.
     */
    public static void onEventV3(String eventName, Bundle props) {
        AppLogManager.sendEventV3(eventName, props);
    }


    public static void onEventV3(String eventName, JSONObject props) {
        AppLogManager.sendEventV3Json(eventName, props);
    }


    public static void exitMiniProcess() {
        // 结束小程序所有进程
        AppbrandProcessManager.getInstance().killAllProcessesAndClearStorage();
    }

    /**
     * A null callback makes this a no-op. Otherwise the download starts without first checking
     * whether one is required.
     */
    public static void tryDownloadSo(InstallStatusCallback callback) {
        if (null == callback) {
            return;
        }
        MiniAppSoManager.startSoDownload(callback);
    }


    /**
     * Hands the info to the shared UserInfoCallbackImpl instance.
     */
    public static void setUserInfo(UserInfo userInfo) {
        UserInfoCallbackImpl.getInstance().setUserInfo(userInfo);
    }


}
