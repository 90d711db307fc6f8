/*
 * Sets up each app process: crash reporting, storage, networking, logging, analytics, sharing,
 * push and many ad and content SDKs. Some are limited to the main process, and the mini-game
 * runtime is limited to other processes. onCreate sets the order and calls initSDKs, initAppLog
 * and the per-SDK init methods, each guarded by a boolean field so a repeated call skips finished
 * work. The static counters are shared with the activity lifecycle callback, which uses them to
 * detect a return from background and post a BackFromBackgroundEvent. Process checks come from
 * isMainProcess and getCurrentProcessName, which both match the current pid against the
 * running-process list.
 */
package com.obbevel.mygold;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.anythink.core.api.j;
import com.bun.miitmdid.core.JLibrary;
import com.bytedance.applog.m;
import com.bytedance.pangolin.empower.EPConfig;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.bdp.serviceapi.defaults.event.EventService;
import com.bytedance.pangolin.empower.EPManager;
import com.bytedance.pangolin.empower.ad.callback.AdVideoEventCallback;
import com.bytedance.pangolin.empower.appbrand.callback.IMiniProcessCallback;
import com.bytedance.pangolin.empower.appbrand.share.ShareDialogListener;
import com.bytedance.pangolin.empower.appbrand.share.ShareEventListener;
import com.bytedance.pangolin.empower.appbrand.share.ShareInfoBean;
import com.duoyou.ad.openapi.DyAdApi;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.iBookStar.views.YmConfig;
import com.igexin.sdk.PushManager;
import com.kongzue.dialog.util.DialogSettings;
import com.liulishuo.filedownloader.FileDownloader;
import com.mediamain.android.view.base.FoxSDK;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.qq.e.R;
import com.obbevel.mygold.ad.AdSdkManager;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.DeviceInfo;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.TimeUtil;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.tt.essential.ImageLoadRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.zenreren.articlesdk.ArticleSdk;
import com.zenreren.articlesdk.callback.InitCallback;
import com.zenreren.articlesdk.core.ArticleCore;
import com.xianwan.sdklibrary.helper.XWAdSdk;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Application extends MultiDexApplication {

    /**
     * Assigned in onCreate, so get() returns null until onCreate has run in this process.
     */
    public static Application instance;
    /**
     * Number of activities started but not yet stopped; only the lifecycle callback registered in
     * the main process changes it.
     */
    public static int foregroundCount = 0;
    /**
     * Counts transitions to background, meaning foregroundCount reaching 0. It stays 0 until the
     * first such transition, which is how the lifecycle callback tells a cold start from a return.
     */
    public static int beForegroundTimes = 0;
    /**
     * Wall-clock millis of the last background transition, compared with a 3-minute window when an
     * activity starts again.
     */
    public static long lastBackgroundTime = 0;

    public static int getForegroundCount() {
        return foregroundCount;
    }

    /**
     * Post-increment, so the returned value is the count before the change; the lifecycle callback
     * ignores it and reads getForegroundCount afterwards.
     */
    public static int incrementForegroundCount() {
        return foregroundCount++;
    }

    /**
     * Post-decrement, so the returned value is the count before the change.
     */
    public static int decrementForegroundCount() {
        return foregroundCount--;
    }

    public static int peekBeForegroundTimes() {
        return beForegroundTimes;
    }

    public static int incrementBeForegroundTimes() {
        return beForegroundTimes++;
    }

    public static long getLastBackgroundTime() {
        return lastBackgroundTime;
    }

    public static long setLastBackgroundTime(long value) {
        lastBackgroundTime = value;
        return lastBackgroundTime;
    }


    public static Application get() {
        return instance;
    }
    public static int getBeForegroundTimes() {
        return beForegroundTimes;
    }

    /**
     * MultiDex.install has to run here, before classes from a secondary dex are loaded, including
     * those used in onCreate. JLibrary.InitEntry failures are only printed, so startup continues.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);

        try {
            JLibrary.InitEntry(base);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    /**
     * Returns null for a null context, or when no entry matches this pid. Below API 28 it also
     * returns null when the process list is unavailable.
     */
    public final String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // getRunningAppProcesses can return null on some devices, so the platform name is used then.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? android.app.Application.getProcessName() : null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == android.os.Process.myPid()) {
                return process.processName;
            }
        }

        return null;
    }

    /**
     * Below API 23 permissions are granted at install time, so the runtime check is skipped.
     */
    public boolean hasPhoneStatePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every method is empty, so results passed back by HeytapPushManager.register are ignored.
     */
    public ICallBackResultService pushCallback = new ICallBackResultService() {
        @Override
        public void onRegister(int code, String registerId) {
        }

        @Override
        public void onUnRegister(int i) {
        }

        @Override
        public void onSetPushTime(int i, String s) {
        }

        @Override
        public void onGetPushStatus(int code, int status) {
        }

        @Override
        public void onGetNotificationStatus(int code, int status) {
        }
    };

    /**
     * Each process creates its own Application instance, so these flags only prevent repeated
     * initialization within one process.
     */
    public boolean sdkInitialized  = false;
    public boolean jukanInitialized = false;
    public boolean ttGamesInitialized = false;
    public boolean yuemengInitialized = false;
    public boolean ksInitialized = false;

    /**
     * Returns false when enableJukan is off, when ConstantHolder.trueValue is set, or when a step
     * throws. Otherwise it returns true, even if no user is logged in and initSdk was skipped.
     * ArticleSdk.init runs once per process, but initSdk with the uid and jukanReward runs on
     * every call made while logged in.
     */
    public boolean initJukanSdk() {
        if (!AppServer.getConfig(AppServer.getApp()).enableJukan || ConstantHolder.trueValue) {
            return false;
        }

        try {
            if (!jukanInitialized) {
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                ArticleSdk.getInstance().init(this, wxApi, "YOUR_JUKAN_APP_ID", "miaokan");
                jukanInitialized = true;
            }

            if (AppServer.hasBaseLogged()) {
                ArticleCore.getInstance().initSdk(AppServer.getUid(), AppServer.getConfig(AppServer.getApp()).jukanReward, "金币", new InitCallback() {
                    @Override
                    public void onSuccess() {
                        // Success and failure are reported under the XzArticleCoreImpl source,
                        // with a null error code sent as an empty string.
                        Reporter.log("Application", "", 0L, TimeUtil.currentTimeMillis(), "initSuccess", "XzArticleCoreImpl", null);
                    }

                    @Override
                    public void onFailure(String errCode) {
                        Reporter.log("Application", "", 0L, TimeUtil.currentTimeMillis(), "initFailed", "XzArticleCoreImpl",
                                ImmutableMap.of("errMsg", Strings.nullToEmpty(errCode)));
                    }
                });
            }
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return false;
    }

    /**
     * Only sets the flag. onCreate calls it after the phone-state permission check.
     */
    public void initKsSdk() {
        if (!ksInitialized) {
            ksInitialized = true;
        }
    }

    /**
     * In the main process this starts AdSdkManager, FoxSDK, the Dy SDK and X5. Unless
     * ConstantHolder.trueValue is set, it also starts XW, Yuemeng and Jukan. Any other process
     * gets only the mini-game runtime. If a step throws, sdkInitialized stays false and the
     * exception reaches the caller, so a later call retries while the per-SDK flags skip finished
     * parts.
     */
    public void initSDKs() {
        if (sdkInitialized) {
            return;
        }

        if (isMainProcess()) {
            AdSdkManager.init(getApplicationContext());
            FoxSDK.init(this);
            initDySdk();

            // 腾讯X5浏览器
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            // These settings are passed before initX5Environment starts the core.
            QbSdk.initTbsSettings(map);

            // Both callbacks only report progress; onViewInitFinished sends the isX5 flag as the
            // text "true" or "false" under the key res.
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    Reporter.log("Application", "", 0L, TimeUtil.currentTimeMillis(), "onCoreInitFinished", "QbSdk", null);
                }

                @Override
                public void onViewInitFinished(boolean isX5) {
                    Reporter.log("Application", "", 0L, TimeUtil.currentTimeMillis(), "onViewInitFinished", "QbSdk",
                            ImmutableMap.of("res", Boolean.toString(isX5)));
                }
            };

            QbSdk.initX5Environment(this, cb);


            if (!ConstantHolder.trueValue) {
                XWAdSdk.init(this, "YOUR_XW_APP_ID", "YOUR_XW_APP_SECRET");
                initYuemengSdk();
                initJukanSdk();
            }
        }

        // The main process never reaches initTTgames from here, so the mini-game runtime lives
        // only in the other processes.
        if (!isMainProcess()) {
            initTTgames();
        }

        sdkInitialized = true;
    }

    /**
     * Builds the config from the server config, using ttGameAd as the rewarded-video id, plus the
     * channel and app name, then calls EPManager.init. The flag is set only after init and service
     * registration finish, so an exception leaves it false and the next call rebuilds everything.
     */
    public boolean initTTgames() {
        if (ttGamesInitialized)
            return true;

        EPConfig config = new EPConfig.Builder()
                .appId("YOUR_BYTEDANCE_APP_ID")
                .excitingVideoId(AppServer.getConfig(getApplicationContext()).ttGameAd)
                .appName(getString(R.string.app_name))
                .channel(DeviceInfo.getChannelName(this))
                .gameScheme("ntdeeplink")
                .hostAppName(getString(R.string.app_name))
                .versionCode(210318)
                .gameCallback(new IMiniProcessCallback() {
                    // Every host hook here returns false or does nothing, so the host supplies no
                    // login, image preview, sharing or image loading behavior to the runtime.
                    @Override
                    public boolean openLoginActivity(@NonNull Activity activity, HashMap<String, Object> hashMap) {
                        return false;
                    }

                    @Override
                    public boolean handleActivityLoginResult(int i, int i1, Intent intent) {
                        return false;
                    }

                    @Override
                    public boolean startImagePreviewActivity(@NonNull Activity activity, @Nullable String s, @Nullable List<String> list, int i) {
                        return false;
                    }

                    @Override
                    public void showShareDialog(@NonNull Activity activity, ShareDialogListener shareDialogListener) {

                    }

                    @Override
                    public boolean share(@NonNull Activity activity, ShareInfoBean shareInfoBean, ShareEventListener shareEventListener) {
                        return false;
                    }

                    @Override
                    public boolean handleActivityShareResult(int i, int i1, Intent intent) {
                        return false;
                    }

                    @Override
                    public void loadImage(@NonNull Context context, ImageLoadRequest imageLoadRequest) {

                    }
                })
                .AdVideoEventCallback(new AdVideoEventCallback() {
                    // Each ad event is reported under the TTGames source with its event name;
                    // onRewardVerify drops its reward arguments.
                    @Override
                    public void onAdShow() {
                        Reporter.log("TTGames", "", 0L, TimeUtil.currentTimeMillis(), "onAdShow", "RewardVideoAd", null);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Reporter.log("TTGames", "", 0L, TimeUtil.currentTimeMillis(), "onAdVideoBarClick", "RewardVideoAd", null);
                    }

                    @Override
                    public void onAdClose() {
                        Reporter.log("TTGames", "", 0L, TimeUtil.currentTimeMillis(), "onAdClose", "RewardVideoAd", null);
                    }

                    @Override
                    public void onVideoComplete() {
                        Reporter.log("TTGames", "", 0L, TimeUtil.currentTimeMillis(), "onVideoComplete", "RewardVideoAd", null);
                    }

                    @Override
                    public void onVideoError() {
                        Reporter.log("TTGames", "", 0L, TimeUtil.currentTimeMillis(), "onVideoError", "RewardVideoAd", null);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Reporter.log("TTGames", "", 0L, TimeUtil.currentTimeMillis(), "onRewardVerify", "RewardVideoAd", null);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Reporter.log("TTGames", "", 0L, TimeUtil.currentTimeMillis(), "onSkippedVideo", "RewardVideoAd", null);
                    }
                })
                .build();

        EPManager.init(this, config);
        // The runtime's events come to this app, which reports a finished game's play time.
        BdpAppManager.getInst().registerService(EventService.class, new GameTimeReporter());
        ttGamesInitialized = true;

        return true;
    }

    /**
     * Unlike initJukanSdk, this does not check ConstantHolder.trueValue; initSDKs checks it before
     * calling. initNovel runs once per process, and the uid is attached as the out user id on each
     * call made while logged in.
     */
    public boolean initYuemengSdk() {
        if (!AppServer.getConfig(AppServer.getApp()).enableYuemeng) {
            return false;
        }

        try {
            if (!yuemengInitialized) {
                YmConfig.initNovel(getApplicationContext(), "YOUR_YUEMENG_APP_ID");
                yuemengInitialized = true;
            }

            if (AppServer.hasBaseLogged()) {
                YmConfig.setOutUserId(AppServer.getUid());
            }

            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return false;
    }

    /**
     * The main process is the one whose name equals the package name. When the process list is
     * null it falls back to getCurrentProcessName, and it returns false if the current pid is not
     * in the list.
     */
    public boolean isMainProcess() {
        int myPid = android.os.Process.myPid();
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return getApplicationInfo().packageName.equals(getCurrentProcessName(this));
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == myPid) {
                return getApplicationInfo().packageName.equals(process.processName);
            }
        }
        return false;
    }

    public boolean isSdkInit() {
        return sdkInitialized;
    }

    public boolean isTtGamesSdkInited() {
        return ttGamesInitialized;
    }

    public final void initDySdk() {
        // The OAID is handed to DyAdApi before init is called.
        DyAdApi.getDyAdApi().setOAID(getApplicationContext(), DeviceInfo.getOaid(getApplicationContext()));
        DyAdApi.getDyAdApi().init("YOUR_DY_MEDIA_ID", "YOUR_DY_APP_KEY");
    }

    /**
     * The id listener is registered before the config is passed to com.bytedance.applog.a.p. The
     * user id is set only when AppServer.getUid() is neither null nor empty. Unlike most setup
     * here, this runs in every process.
     */
    public final void initAppLog() {
        m config = new m("YOUR_BYTEDANCE_APP_ID", DeviceInfo.getChannelName(getApplicationContext()));
        config.U(0);
        config.R(true);
        com.bytedance.applog.a.a(new com.bytedance.applog.c() {
            @Override
            public void onRemoteIdGet(boolean isChanged, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
                // Null ids become empty strings, so a first assignment arrives as, for example,
                // oldDid "" and newDid set, with changed "true".
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("changed", Boolean.toString(isChanged));
                map.put("oldDid", Strings.nullToEmpty(oldDid));
                map.put("newDid", Strings.nullToEmpty(newDid));
                map.put("oldIid", Strings.nullToEmpty(oldIid));
                map.put("newIid", Strings.nullToEmpty(newIid));
                map.put("oldSsid", Strings.nullToEmpty(oldSsid));
                map.put("newSsid", Strings.nullToEmpty(newSsid));
                Reporter.log("Application", "", 0L, TimeUtil.currentTimeMillis(), "onRemoteIdGet", "Applog", map);
            }

            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                Reporter.log("Application", "", 0L, TimeUtil.currentTimeMillis(), "onIdLoaded", "Applog",
                        ImmutableMap.of("did", Strings.nullToEmpty(did),
                                "iid", Strings.nullToEmpty(iid),
                                "ssid", Strings.nullToEmpty(ssid)));
            }

            @Override
            public void a(String eventType, String eventData) {

            }

            @Override
            public void onRemoteAbConfigGet(boolean isChanged, JSONObject abConfig) {

            }

            @Override
            public void onRemoteConfigGet(boolean isChanged, JSONObject config) {
            }
        });
        config.S(true);
        com.bytedance.applog.a.p(this, config);

        if (!Strings.isNullOrEmpty(AppServer.getUid())) {
            com.bytedance.applog.a.w(AppServer.getUid());
        }
    }

    /**
     * instance and AppServer.setApp are set before initSDKs, because the init methods read config
     * through AppServer.getApp().
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Bugly.setAppChannel(getApplicationContext(), DeviceInfo.getChannelName(this));
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);


        instance = this;
        AppServer.setApp(this);

        TimeUtil.init();

        MMKV.initialize(this);
        ApiClient.init(this);
        FileDownloader.setup(this);
        // From API 28 Android rejects one WebView data directory shared by several processes. Each
        // non-main process therefore gets a suffix named after itself, and this must happen before
        // any WebView is created there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // 初始化日志框架
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.tag("MyGold");
        PrettyFormatStrategy logger = builder.build();
        // Clearing first leaves exactly one adapter, tagged MyGold.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter(logger));

        // 统计初始化
        UMConfigure.setLogEnabled(false);
        try {
            // Analytics failures are swallowed so startup continues. On success the general device
            // id and MAC are logged.
            UMConfigure.init(this, null, DeviceInfo.getChannelName(this), 1, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            String[] deviceId = new String[]{DeviceConfig.getDeviceIdForGeneral(getApplicationContext()), DeviceConfig.getMac(getApplicationContext())};
            Logger.i("TestDevice id:" + deviceId[0] + ",mac:" + deviceId[1]);
        } catch (Exception ignored) {
        }


        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.isUseBlur = false;
        DialogSettings.blurAlpha = 255;

        // Sharing, lifecycle tracking, config loading and the calls on j run only in the main
        // process.
        if (isMainProcess()) {
            final IWXAPI api;
            try {
                api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                api.registerApp("YOUR_WX_APP_ID");
                // The receiver registers the app id again whenever the refresh broadcast arrives.
                // Any failure in this block is ignored.
                registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        api.registerApp("YOUR_WX_APP_ID");
                    }
                }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

            } catch (Throwable ignored) {
            }
            Reporter.log("Application", "", 0L, TimeUtil.currentTimeMillis(), "create", "", null);


            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    Application.incrementForegroundCount();
                    // Example: the app went to background at 1,000,000 ms and MainActivityV2
                    // starts at 1,200,000 ms. The count goes 0 to 1, beForegroundTimes is 1, and
                    // 200,000 > 180,000, so the event is posted if ad config exists. At 1,100,000
                    // ms nothing is posted. On a cold start beForegroundTimes is 0, so nothing is
                    // posted.
                    if (Application.getForegroundCount() == 1 && Application.peekBeForegroundTimes() != 0 && activity instanceof MainActivityV2 && System.currentTimeMillis() > Application.getLastBackgroundTime() + 3 * 60 * 1000 && SplashActivity.hasAdConfig(Application.this)) {
                        EventBus.getDefault().post(new BackFromBackgroundEvent());
                    }
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    // When the last started activity stops, one background transition is counted
                    // and its time recorded for the 3-minute check.
                    Application.decrementForegroundCount();
                    if (Application.getForegroundCount() == 0) {
                        Application.incrementBeForegroundTimes();
                        Application.setLastBackgroundTime(System.currentTimeMillis());
                        Logger.d("beForegroundTimes " + Application.peekBeForegroundTimes());
                    }
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });

            // Config loading and initKsSdk depend on READ_PHONE_STATE, which always passes below
            // API 23.
            if (hasPhoneStatePermission()) {
                AppServer.initConfig();
                initKsSdk();
            }

            // Failures in the calls on j are ignored so push and SDK setup below still run.
            try {
                j.i(false);
                j.g(DeviceInfo.getChannelName(this));
                j.h(getApplicationContext(), 0);
                j.b(getApplicationContext(), "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
            } catch (Throwable ignored) {
            }
        }

        // Runs in every process where push is enabled. The Heytap push client is also registered
        // when DeviceInfo.isOppoDevice() is true. The uid is bound as an alias only when
        // AppServer.getPush() is false and the uid is not empty. Any exception is logged and
        // startup continues.
        if (DeviceInfo.isPushEnabled(getApplicationContext())) {
            try {
                PushManager.getInstance().initialize(this);

                if (DeviceInfo.isOppoDevice()) {
                    HeytapPushManager.init(this, true);
                    HeytapPushManager.register(this, "YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET", pushCallback);
                    HeytapPushManager.requestNotificationPermission();
                }


                String uid = AppServer.getUid();
                if (!AppServer.getPush() && !uid.isEmpty()) {
                    PushManager.getInstance().bindAlias(getApplicationContext(), uid);
                }
            } catch (Exception e) {
                Logger.d("init push sdk failed");
            }
        }

        // These run last so the storage, network client and config above are already set up. Each
        // has its own catch, so a failure in one does not skip the other.
        try {
            initSDKs();
        } catch (Throwable ignored) {
        }

        try {
            initAppLog();
        } catch (Throwable ignored) {
        }
    }
}
