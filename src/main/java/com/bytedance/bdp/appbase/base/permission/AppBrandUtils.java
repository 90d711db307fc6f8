/*
 * Static helpers for a mini-app runtime. They turn launch schema URIs into AppInfoEntity objects,
 * send analytics and monitor events, make calls to the host process, and handle media work such as
 * merging audio into a video and copying a camera Image into YUV bytes. They also map error codes
 * and convert paths, locales and strings. Most methods are independent, but several depend on each
 * other: parseAppInfo runs fillAppInfoFromUri first and then overwrites some of its fields,
 * getHostAppConfig tries getAppConfigJson before the host bridge, applyRequestHeaders uses
 * getTmaServiceUrl, and checkAddToFavorites ends with containsCurrentAppId. The only mutable
 * shared state is the cached directory in sAppBrandDir.
 */
package com.bytedance.bdp.appbase.base.permission;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.media.Image;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.bdp.AppEventBuilder;
import com.bytedance.bdp.AppSettingsStore;
import com.bytedance.bdp.BdpLogger;
import com.bytedance.bdp.BundleNameProvider;
import com.bytedance.bdp.CallbackRegistry;
import com.bytedance.bdp.CrossProcessCallback;
import com.bytedance.bdp.CrossProcessManager;
import com.bytedance.bdp.DefaultTaskDispatcher;
import com.bytedance.bdp.EmptySharedPreferences;
import com.bytedance.bdp.EventMessage;
import com.bytedance.bdp.FileAccessPermission;
import com.bytedance.bdp.MediaEditorGate;
import com.bytedance.bdp.MonitorReporter;
import com.bytedance.bdp.ProcessDataCallback;
import com.bytedance.bdp.RefererInfoParser;
import com.bytedance.bdp.SharedPrefsManager;
import com.bytedance.bdp.TaskCallback;
import com.bytedance.bdp.TaskDispatcher;
import com.bytedance.bdp.TaskRequest;
import com.bytedance.bdp.ThreadManager;
import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.frontendapiinterface.ApiResultFactory;
import com.tt.miniapp.AppPageConfig;
import com.bytedance.bdp.appbase.AppContextHolder;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.manager.UserInfo2;
import com.tt.miniapp.process.CrossProcessCallbackImpl;
import com.tt.miniapp.process.ProcessInfoRegistry;
import com.tt.miniapp.titlemenu.item.FavoritesHelper;
import com.tt.miniapp.util.TimeUtil;
import com.tt.miniapp.util.UserAgentUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.AppbrandServices;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.process.base.ProcessHandler;
import com.tt.miniapphost.process.data.CrossProcessCallEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;
import com.tt.miniapphost.util.HashUtil;
import com.tt.miniapphost.util.JsonBuilder;
import com.tt.miniapphost.util.StorageUtil;
import com.tt.option.net.NetRequestUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Set;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小程序 具体工具类
 */
public class AppBrandUtils {
    /**
     * Cached app-brand directory. In this class only getAppBrandDir assigns it, on its first call.
     * After that the same File is returned whatever the channel is.
     */
    public static File sAppBrandDir;

    /**
     * Prefix that addHostEventPrefix puts on event names. Because it checks with startsWith, the
     * prefix is never added twice.
     */
    private static final String HOST_EVENT_PREFIX = "host_event_";

    /**
     * 解析 AppInfoEntity
     */
    public static AppInfoEntity parseAppInfo(String schema) {
        // The base fields come from fillAppInfoFromUri first. Every later step in this method
        // overwrites some of them, so this call must come before the others.
        final AppInfoEntity appInfo = new AppInfoEntity();
        fillAppInfoFromUri(schema, appInfo);
        Uri uri = Uri.parse(schema);
        // optString returns "" for a missing key. So a meta JSON without "icon" or "name" clears
        // any icon or name that fillAppInfoFromUri took from the query.
        String meta = uri.getQueryParameter("meta");
        if (!TextUtils.isEmpty(meta)) {
            AppBrandLogger.d("AppInfoManager", "parseAppInfoFromSchemaMeta ", meta, " isReleaseVersionMiniApp:", !appInfo.isReleaseVersion());
            if (!TextUtils.isEmpty(meta)) {
                try {
                    JSONObject metaObj = new JSONObject(meta);
                    appInfo.icon = metaObj.optString("icon");
                    appInfo.appName = metaObj.optString("name");
                } catch (Exception e) {
                    AppBrandLogger.e("AppInfoManager", "parseAppInfoFromSchemaMeta", e);
                }
            }
        }


        // The "url" parameter is read as inspect JSON only when there is no "version" parameter at
        // all. A "version=v2" schema skips this block.
        final String version = uri.getQueryParameter("version");
        if (TextUtils.isEmpty(version)) {
            String inspectStr = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(inspectStr) && !TextUtils.isEmpty(inspectStr)) {
                try {
                    JSONObject inspectObj = new JSONObject(inspectStr);
                    appInfo.session = inspectObj.optString("session");
                    appInfo.gtoken = inspectObj.optString("gtoken");
                    appInfo.roomId = inspectObj.optString("roomid");
                    appInfo.timelineServerUrl = inspectObj.optString("timeline_server_url");
                } catch (Exception e) {
                    AppBrandLogger.e("AppInfoManager", "parseAppInfoFromSchemaInspect", e);
                }
            }
        }

        // "inspect" is read whatever the version is. It runs after the "url" block, so when both
        // are present, the session, gtoken, roomId and timeline values from "inspect" win.
        // Malformed JSON is logged and leaves the fields as they were.
        String inspectStr = uri.getQueryParameter("inspect");
        if (!TextUtils.isEmpty(inspectStr) && !TextUtils.isEmpty(inspectStr)) {
            try {
                JSONObject inspectObj = new JSONObject(inspectStr);
                appInfo.session = inspectObj.optString("session");
                appInfo.gtoken = inspectObj.optString("gtoken");
                appInfo.roomId = inspectObj.optString("roomid");
                appInfo.timelineServerUrl = inspectObj.optString("timeline_server_url");
            } catch (Exception e) {
                AppBrandLogger.e("AppInfoManager", "parseAppInfoFromSchemaInspect", e);
            }
        }


        String toolbarStyle = uri.getQueryParameter("toolbarStyle");
        if (!TextUtils.isEmpty(toolbarStyle)) {
            // A toolbarStyle that is not an integer is ignored, as a bad meta or inspect is.
            try {
                appInfo.toolbarStyle = Integer.parseInt(toolbarStyle);
            } catch (NumberFormatException e) {
                AppBrandLogger.e("AppInfoManager", "parseAppInfoFromSchemaToolbarStyle", e);
            }
        }

        // Parse failures never reach the caller. At worst the entity has only the fields that
        // fillAppInfoFromUri set.
        return appInfo;
    }

    /**
     * 获取 BaseBundle 的 File, 文件不存在时上报事件
     *
     * @param context
     * @return
     */
    public static File getBaseBundleFile(Context context) {
        // An empty bundle name is replaced with "-1", so the File always has a child name under
        // the base bundle directory.
        String bundleName = BundleNameProvider.getInstance().getBundleName(context);
        if (TextUtils.isEmpty(bundleName)) {
            bundleName = "-1";
        }
        File bundleFile = new File(StorageUtil.getBaseBundleDir(context), bundleName);
        // A missing file only triggers the not-found event. The File is still returned, so callers
        // must check exists() themselves before reading it.
        if (!bundleFile.exists()) {
            final String filePath = bundleFile.getAbsolutePath();
            // 这个异常单独 report 一个 Event
            AppEventBuilder event = new AppEventBuilder("event_mp_basebundle_file_not_found");
            event.putParam("file_path", filePath);
            event.send();
        }
        return bundleFile;
    }

    /**
     * 上报一键添加到桌面结果
     *
     * @param iconClickResult
     * @param iconClickErrorMsg
     */
    public static void reportDesktopIconResult(final String iconClickResult, final String iconClickErrorMsg) {
        AppBrandLogger.d("ShortcutEventReporter", "mp_add_desktop_icon_click_result", "params", iconClickResult + ":", iconClickErrorMsg);
        AppEventBuilder event = new AppEventBuilder("mp_add_desktop_icon_click_result");
        event.putParam("add_icon_success", iconClickResult);
        event.putParam("error_msg", iconClickErrorMsg);
        event.send();
    }

    /**
     * 保存 Sp 数据
     *
     * @param file
     * @param key
     * @param value
     */
    public static void saveSpData(String file, String key, String value) {
        // The value goes to the host process under call type "saveSpData", in three named fields.
        // The returned entity is ignored, so the caller learns nothing if the host call fails.
        CrossProcessDataEntity.Builder builder = CrossProcessDataEntity.Builder.create();
        builder.put("sp_data_key", key);
        builder.put("sp_data_file", file);
        builder.put("sp_data_value", value);
        CrossProcessManager.callHostProcess("saveSpData", builder.build());
    }

    /**
     * 获取手机号码结果
     *
     * @param isSuccess
     */
    public static void reportPhoneNumResult(boolean isSuccess) {
        // The err_msg and err_code parameters are added only on failure. A success event carries
        // just result=success.
        AppEventBuilder builder = new AppEventBuilder("mp_get_local_phone_num_result");
        builder.putParam("result", isSuccess ? "success" : "fail");
        if (!isSuccess) {
            builder.putParam("err_msg", "can't complete this operation");
            builder.putParam("err_code", 4);
        }
        builder.send();
    }

    /**
     * 获取手机号码(内部token)结果
     *
     * @param isSuccess
     */
    public static void reportPhoneNumTokenResult(boolean isSuccess) {
        // Same event shape as reportPhoneNumResult, under a different event name.
        AppEventBuilder builder = new AppEventBuilder("mp_get_local_phone_num_token_result");
        builder.putParam("result", isSuccess ? "success" : "fail");
        if (!isSuccess) {
            builder.putParam("err_msg", "can't complete this operation");
            builder.putParam("err_code", 4);
        }
        builder.send();
    }

    @Nullable
    public static JSONObject getHostAppConfig(final String key) {
        // Lookup order: the local app settings come first. The host bridge config is used only
        // when that lookup gives null, which also happens when settings exist but lack the key.
        // For example, with key "x" missing locally, optJSONObject returns null and the host's "x"
        // object is returned instead.
        JSONObject appConfig = getAppConfigJson(key);
        if (appConfig != null) {
            return appConfig;
        }
        appConfig = HostBridge.getInstance().getHostAppConfig();
        if (appConfig == null) {
            return null;
        } else if (TextUtils.isEmpty(key)) {
            return appConfig;
        } else {
            return appConfig.optJSONObject(key);
        }
    }

    /**
     * Returns -1001, and calls onFailure when a callback is given, if the video path is empty or
     * no audio params are passed. Otherwise it returns whatever MediaEditorGate.submit returns.
     */
    public static int composeVideoWithAudio(String videoPath, String outputPath, TaskRequest.AudioParam[] audioParams, TaskCallback taskCallback) {
        if (TextUtils.isEmpty(videoPath)) {
            if (taskCallback != null) {
                taskCallback.onFailure(-1001, "empty videoPath");
            }
            return -1001;
        }
        if (audioParams == null || audioParams.length <= 0) {
            if (taskCallback != null) {
                taskCallback.onFailure(-1001, "audioParams is invalid");
            }
            return -1001;
        }
        // When no output path is given, one is derived next to the source. For example, "/d/a.mp4"
        // becomes "/d/a-edited.mp4", and "/d/a-edited.mp4" becomes "/d/a-edited-<millis>.mp4" so
        // an earlier edit is not overwritten.
        if (TextUtils.isEmpty(outputPath)) {
            if (TextUtils.isEmpty(videoPath)) {
                outputPath = "";
            } else {
                File videoFile = new File(videoPath);
                String videoFileName = videoFile.getName();
                int idx = videoFileName.lastIndexOf(".");
                // idx > 0 keeps a name that starts with "." whole, so ".mp4" stays ".mp4" and
                // becomes ".mp4-edited.mp4".
                if (idx > 0) {
                    videoFileName = videoFileName.substring(0, idx);
                }
                // indexOf > 0 means a name that begins with "-edited" (index 0) still gets
                // "-edited.mp4" appended rather than a timestamp.
                if (videoFileName.indexOf("-edited") > 0) {
                    videoFileName = videoFileName + "-" + System.currentTimeMillis() + ".mp4";
                } else {
                    videoFileName = videoFileName + "-edited.mp4";
                }
                outputPath = new File(videoFile.getParentFile(), videoFileName).getAbsolutePath();
            }
        }
        TaskRequest.Builder taskParamBuilder = new TaskRequest.Builder();
        TaskRequest.VideoSegment videoSegment = new TaskRequest.VideoSegment(videoPath, 0, -1, 1.0F);
        taskParamBuilder.addVideo(videoSegment);
        taskParamBuilder.setOutputPath(outputPath);

        // ------------ add video size params start ------------
        Size size = null;
        // The retriever is released in the finally block through releaseRetriever, so it is freed
        // even when reading the metadata throws.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(videoPath);
            String width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // At 90 or 270 degrees of rotation, width and height are swapped so the size matches the
            // displayed orientation. If any metadata is missing or non-numeric, no size is set and
            // the task is submitted without one.
            int rotationDegrees = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // Example: a 1920x1080 clip tagged with rotation 90 gives Size(1080, 1920).
            if (rotationDegrees == 90 || rotationDegrees == 270) {
                size = new Size(Integer.valueOf(height), Integer.valueOf(width));
            } else {
                size = new Size(Integer.valueOf(width), Integer.valueOf(height));
            }
        } catch (Exception e) {
            AppBrandLogger.eWithThrowable("MediaEditUtil", "", e);
        } finally {
            releaseRetriever(metadataRetriever);
        }
        if (size != null) {
            taskParamBuilder.setSize(size);
        }
        // ------------ add video size params end ------------

        // ------------ add audio params start ------------
        for (int i = 0; i < audioParams.length; i++) {
            if (audioParams[i] != null) {
                taskParamBuilder.addAudio(audioParams[i]);
            }
        }
        // ------------ add audio params end ------------

        return MediaEditorGate.getInstance().submit(new TaskRequest(taskParamBuilder), taskCallback);
    }

    /**
     * Returns the fixed service base. In debug mode it also appends
     * "?appid=<id>&version=<version>", but only when the app info and both fields are non-null.
     * For example, appId "a1" and version "3" add "?appid=a1&version=3".
     */
    public static String getTmaServiceUrl() {
        StringBuilder tmaHeader = new StringBuilder();
        if (AppContextHolder.getApplication() == null) {
            throw null;
        }
        tmaHeader.append("https://tmaservice.developer.example/");
        if (BdpAppManager.getInst().isDebugMode()) {
            AppInfoEntity appInfoEntity = AppbrandApplicationImpl.getInstance().getAppInfo();
            if (appInfoEntity != null && appInfoEntity.appId != null && appInfoEntity.version != null) {
                tmaHeader.append("?appid=").append(appInfoEntity.appId).append("&version=").append(appInfoEntity.version);
            }
        }
        return tmaHeader.toString();
    }

    /**
     * The checks run in order and the first failure is returned. A null app info, an empty appId,
     * a box app, a disabled or unavailable favorites feature, or an app already in the favorites
     * set each give an error. Disabled and unavailable share the same message.
     */
    public static ApiResultFactory checkAddToFavorites() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        if (appInfo == null) {
            return ApiResultFactory.error("common env error");
        }
        if (TextUtils.isEmpty(appInfo.appId)) {
            return ApiResultFactory.error("get appId error");
        }
        if (appInfo.isBoxApp()) {
            return ApiResultFactory.error("box app not support");
        }
        if (!FavoritesHelper.isFavoritesEnabled()) {
            return ApiResultFactory.error("favorites function offline");
        }
        if (!FavoritesHelper.isFavoritesAvailable()) {
            return ApiResultFactory.error("favorites function offline");
        }
        // containsCurrentAppId reads getAppInfo again without a null check. That is safe here only
        // because appInfo was checked to be non-null above.
        if (containsCurrentAppId(FavoritesHelper.getFavoriteSet())) {
            return ApiResultFactory.error("had added to favorites list");
        }
        return ApiResultFactory.success();
    }

    /**
     * Sends an event with no parameters beyond the ones AppEventBuilder adds itself.
     */
    public static void reportEvent(String eventName) {
        new AppEventBuilder(eventName).send();
    }

    /**
     * 上报权限弹窗成功
     *
     * @param authType 权限类型
     */
    public static void reportAuthAlertSuccess(@NonNull String authType) {
        AppEventBuilder event = new AppEventBuilder("mp_auth_alert_result");
        event.putParam("auth_type", authType);
        event.putParam("result", "success");
        event.send();
    }

    /**
     * 上报一键添加到桌面按钮点击事件
     *
     * @param triggerPosition
     */
    public static void reportDesktopIconClick(String triggerPosition) {
        AppBrandLogger.d("ShortcutEventReporter", "mp_add_desktop_icon_click", "params", triggerPosition);
        AppEventBuilder event = new AppEventBuilder("mp_add_desktop_icon_click");
        event.putParam("trigger_by", triggerPosition);
        event.send();
    }

    /**
     * 上报一键添加到桌面用户操作事件
     *
     * @param option
     */
    public static void reportDesktopIconOption(String option) {
        AppBrandLogger.d("ShortcutEventReporter", "mp_add_desktop_icon_select_option");
        AppEventBuilder event = new AppEventBuilder("mp_add_desktop_icon_select_option");
        event.putParam("select_option", option);
        event.send();
    }

    /**
     * 读取 Sp 数据
     *
     * @param file
     * @param key
     * @param value 默认值
     */
    public static String getSpData(String file, String key, String value) {
        // The default is sent to the host as "sp_data_default" and is also returned locally when
        // the host call gives back null. A non-null reply returns its "sp_data_value" as is.
        CrossProcessDataEntity.Builder builder = CrossProcessDataEntity.Builder.create();
        builder.put("sp_data_key", key);
        builder.put("sp_data_file", file);
        builder.put("sp_data_default", value);
        CrossProcessDataEntity entity = CrossProcessManager.callHostProcess("getSpData", builder.build());
        if (entity != null) {
            return entity.getString("sp_data_value");
        } else {
            return value;
        }
    }

    /**
     * Examples: "en_US" gives Locale("en", "US"), and "zh-Hant_TW" (compared ignoring case) gives
     * Locale("zh", "TW", "#Hant"). "en" gives Locale("en", ""). "a_b_c" or "en_" do not split into
     * two non-empty parts, so the whole string becomes the language. Empty input returns null
     * despite the annotation.
     */
    @NonNull
    public static Locale parseLocale(String langStr) {
        if (TextUtils.isEmpty(langStr)) {
            return null;
        } else {
            boolean isLangWithCountry = false;
            String[] parts;
            if (!TextUtils.isEmpty(langStr) && (parts = langStr.split("_")).length == 2 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {
                isLangWithCountry = true;
            }

            Locale locale;
            if (isLangWithCountry) {
                String[] langParts;
                if ((langParts = langStr.split("_"))[0].equalsIgnoreCase("zh-hant")) {
                    locale = new Locale("zh", langParts[1], "#Hant");
                } else {
                    locale = new Locale(langParts[0], langParts[1]);
                }
            } else {
                locale = new Locale(langStr, "");
            }

            return locale;
        }
    }

    /**
     * Same event as reportAuthAlertFailure, except the builder is given appInfo explicitly instead
     * of working from the builder's default.
     */
    public static void reportAuthAlertFailWithEvent(AppInfoEntity appInfo, @NonNull String authType, @Nullable String failType) {
        AppEventBuilder event = new AppEventBuilder("mp_auth_alert_result", appInfo);
        event.putParam("auth_type", authType);
        event.putParam("fail_type", failType);
        event.putParam("result", "fail");
        event.send();
    }

    /**
     * Fills info in place from the URI query. "version=v2" takes the first branch and anything
     * else takes the legacy branch. launchFrom, ttId and versionType are only overwritten when the
     * new value is non-empty, so values already on info survive when the query lacks them. Most
     * other fields are assigned directly, so a missing parameter sets them to null.
     */
    public static void fillAppInfoFromUri(String url, AppInfoEntity info) {
        boolean isSuccess = false;
        Uri uri = Uri.parse(url);
        // 判断是否是 v2 版本
        String version = uri.getQueryParameter("version");
        if (!TextUtils.isEmpty(version) && version.equals("v2")) {
            isSuccess = true;
            info.schemaVersion = version;
            info.appId = uri.getQueryParameter("app_id");
            info.bdpLog = uri.getQueryParameter("bdp_log");
            info.techType = uri.getQueryParameter("tech_type");
            if (!TextUtils.isEmpty(uri.getQueryParameter("launch_from"))) {
                info.launchFrom = uri.getQueryParameter("launch_from");
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("ttid"))) {
                info.ttId = uri.getQueryParameter("ttid");
            }
            // 当 schema 里面有 bdp_log 的时候,多解析一些字段
            if (!TextUtils.isEmpty(info.bdpLog)) {
                try {
                    JSONObject jsonObject = new JSONObject(info.bdpLog);
                    String launchFrom = jsonObject.optString("launch_from");
                    String ttid = jsonObject.optString("ttid");
                    if (!TextUtils.isEmpty(launchFrom)) {
                        info.launchFrom = launchFrom;
                    }
                    if (!TextUtils.isEmpty(ttid)) {
                        info.ttId = ttid;
                    }
                    info.location = jsonObject.optString("location");
                    info.bizLocation = jsonObject.optString("biz_location");
                } catch (JSONException e) {
                    AppBrandLogger.stacktrace(android.util.Log.ERROR, "AppInfoManager", e.getStackTrace());
                }
            }
            // Scene rules: an explicit "scene" parameter wins, even an empty one. Otherwise the
            // scene is derived from launchFrom through the host bridge. Any empty result becomes
            // "0". For example, no scene and no launch_from give "" and then "0".
            if (uri.getQueryParameter("scene") == null) {
                if (TextUtils.isEmpty(info.launchFrom)) {
                    info.scene = "";
                } else {
                    info.scene = HostBridge.getInstance().getScene(info.launchFrom);
                }
            } else {
                info.scene = uri.getQueryParameter("scene");
            }
            if (TextUtils.isEmpty(info.scene)) {
                info.scene = "0";
            }
            info.shareTicket = uri.getQueryParameter("shareTicket");
            info.startPage = uri.getQueryParameter("start_page");
            info.query = uri.getQueryParameter("query");
            info.oriStartPage = info.startPage;
            String versionType = uri.getQueryParameter("version_type");
            if (!TextUtils.isEmpty(versionType)) {
                info.versionType = versionType;
            }
            info.token = uri.getQueryParameter("token");
            info.extra = uri.getQueryParameter("extra");
            info.bdpLaunchQuery = uri.getQueryParameter("bdp_launch_query");
            info.bdpLaunchType = uri.getQueryParameter("bdp_launch_type");
            info.snapshotCompileVersion = uri.getQueryParameter("snapshot_compile_version");
            info.sourceMd5 = uri.getQueryParameter("source_md5");
            // Host "microapp" gives type 1 and "microgame" gives type 2. Any other host leaves
            // type unchanged.
            if (TextUtils.equals(uri.getHost(), "microapp")) {
                info.type = 1;
            } else if (TextUtils.equals(uri.getHost(), "microgame")) {
                info.type = 2;
            }

            RefererInfoParser.apply(info, uri.getQueryParameter("referer_info"));

            info.adSiteVersion = uri.getQueryParameter("__ad_site_version__");
            // Only the exact value "1" turns on auto test. "true" or "yes" do not.
            info.isAutoTest = TextUtils.equals("1", uri.getQueryParameter("auto_test"));
        }
        // The legacy branch differs from v2. It also reads sub_scene, name and icon, and sets the
        // type through setAppType. It skips schemaVersion, techType, snapshot_compile_version and
        // source_md5.
        if (!isSuccess) {
            Uri schemaUri = Uri.parse(url);
            info.appId = schemaUri.getQueryParameter("app_id");
            if (!TextUtils.isEmpty(schemaUri.getQueryParameter("launch_from"))) {
                info.launchFrom = schemaUri.getQueryParameter("launch_from");
            }

            // Here the scene is resolved before bdp_log is parsed below. So, unlike the v2 branch,
            // a launch_from found only in bdp_log does not influence the scene.
            if (schemaUri.getQueryParameter("scene") == null) {
                if (TextUtils.isEmpty(info.launchFrom)) {
                    info.scene = "";
                } else {
                    info.scene = HostBridge.getInstance().getScene(info.launchFrom);
                }
            } else {
                info.scene = schemaUri.getQueryParameter("scene");
            }
            if (TextUtils.isEmpty(info.scene)) {
                info.scene = "0";
            }


            // sub_scene 支持
            if (schemaUri.getQueryParameter("sub_scene") == null) {
                info.subScene = "";
            } else {
                info.subScene = schemaUri.getQueryParameter("sub_scene");
            }

            info.shareTicket = schemaUri.getQueryParameter("shareTicket");
            info.startPage = schemaUri.getQueryParameter("start_page");
            info.query = schemaUri.getQueryParameter("query");
            info.extra = schemaUri.getQueryParameter("extra");
            info.bdpLaunchQuery = schemaUri.getQueryParameter("bdp_launch_query");

            // name and icon only replace existing values when non-empty. parseAppInfo may later
            // overwrite them again from meta.
            if (!TextUtils.isEmpty(schemaUri.getQueryParameter("name"))) {
                info.appName = schemaUri.getQueryParameter("name");
            }
            if (!TextUtils.isEmpty(schemaUri.getQueryParameter("icon"))) {
                info.icon = schemaUri.getQueryParameter("icon");
            }
            if (TextUtils.equals(schemaUri.getHost(), "microapp")) {
                info.setAppType(1);
            } else if (TextUtils.equals(schemaUri.getHost(), "microgame")) {
                info.setAppType(2);
            }
            if (!TextUtils.isEmpty(schemaUri.getQueryParameter("ttid"))) {
                info.ttId = schemaUri.getQueryParameter("ttid");
            }
            String versionType = schemaUri.getQueryParameter("version_type");
            if (!TextUtils.isEmpty(versionType)) {
                info.versionType = versionType;
            }
            info.token = schemaUri.getQueryParameter("token");
            info.oriStartPage = info.startPage;
            info.bdpLog = schemaUri.getQueryParameter("bdp_log");
            info.bdpLaunchType = schemaUri.getQueryParameter("bdp_launch_type");

            // 当 scheme 里面有 bdp_log 的时候，多解析一些字段
            if (!TextUtils.isEmpty(info.bdpLog)) {
                try {
                    JSONObject jsonObject = new JSONObject(info.bdpLog);
                    String launchFrom = jsonObject.optString("launch_from");
                    String ttid = jsonObject.optString("ttid");
                    if (!TextUtils.isEmpty(launchFrom)) {
                        info.launchFrom = launchFrom;
                    }
                    if (!TextUtils.isEmpty(ttid)) {
                        info.ttId = ttid;
                    }
                    info.location = jsonObject.optString("location");
                    info.bizLocation = jsonObject.optString("biz_location");
                } catch (JSONException e) {
                    AppBrandLogger.stacktrace(android.util.Log.ERROR, "AppInfoManager", e.getStackTrace());
                }
            }

            // 解析referer信息到AppInfo实体
            RefererInfoParser.apply(info, schemaUri.getQueryParameter("referer_info"));

            info.adSiteVersion = schemaUri.getQueryParameter("__ad_site_version__");
            info.isAutoTest = TextUtils.equals("1", schemaUri.getQueryParameter("auto_test"));
        }
    }

    /**
     * 上报权限弹窗失败
     *
     * @param authType 权限类型
     * @param failType 失败类型，只有在需要注明失败原因时再进行传入
     */
    public static void reportAuthAlertFailure(@NonNull String authType, @Nullable String failType) {
        AppEventBuilder event = new AppEventBuilder("mp_auth_alert_result");
        event.putParam("auth_type", authType);
        event.putParam("fail_type", failType);
        event.putParam("result", "fail");
        event.send();
    }

    /**
     * 收集引导结果上报
     *
     * @param isSuccess true 表示添加收藏成功，false 表示添加失败
     */
    public static void reportCollectGuideResult(boolean isSuccess) {
        AppEventBuilder event = new AppEventBuilder("mp_collect_guide_click_result");
        event.putParam("result_type", isSuccess ? "success" : "fail");
        event.send();
    }

    /**
     * Copies the Y plane straight into the result, and the U and V planes into quarter-size
     * buffers. The chroma is then laid after the luma according to format: 0 puts all of U and
     * then all of V, 1 interleaves U,V and 2 interleaves V,U. The result holds width*height*12/8
     * bytes, since YUV_420_888 reports 12 bits per pixel. For a 4x2 image, bytes 0-7 are Y and
     * bytes 8-11 are chroma.
     */
    public static byte[] imageToYuvBytes(Image image, int format) {
        int width = image.getWidth();
        int height = image.getHeight();
        int qw = width / 2;
        int qh = height / 2;
        int total = width * height;
        // qtotal equals qw*qh only for even width and height. The chroma buffers and copy loops
        // assume a quarter-size chroma plane.
        int qtotal = total >> 2;
        byte[] result = new byte[total * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8];
        final byte[] mU = new byte[qtotal];
        final byte[] mV = new byte[qtotal];
        final Image.Plane[] planes = image.getPlanes();
        int bufferIndex;
        int position;
        for (int i = 0; i < planes.length; ++i) {
            // buffer.get(position) reads at an absolute index, so the ByteBuffer's own position is
            // left untouched.
            ByteBuffer buffer = planes[i].getBuffer();
            if (i == 0) {
                bufferIndex = 0;
                position = 0;
                final int pixelStride = planes[i].getPixelStride();
                int rowStride = planes[i].getRowStride();
                for (int row = 0; row < height; ++row) {
                    for (int col = 0; col < width; ++col) {
                        result[bufferIndex++] = buffer.get(position);
                        position += pixelStride;
                    }
                    // skip the row padding
                    if (pixelStride == 2) {
                        position += rowStride - width * 2;
                    } else if (pixelStride == 1) {
                        position += rowStride - qw * 2;
                    }
                }
            } else if (i == 1 || i == 2) {
                int pixelStrideOutside = planes[i].getPixelStride();
                int rowStride = planes[i].getRowStride();
                byte[] target = i == 1 ? mU : mV;
                bufferIndex = 0;  // start index
                position = 0;
                for (int row = 0; row < qh; ++row) {
                    for (int col = 0; col < qw; ++col) {
                        target[bufferIndex++] = buffer.get(position);
                        position += pixelStrideOutside;
                    }
                    // skip the row padding
                    if (pixelStrideOutside == 2) {
                        position += rowStride - width;
                    } else if (pixelStrideOutside == 1) {
                        position += rowStride - qw;
                    }
                }
            } else {
                // Only three planes are expected. A fourth plane throws after the first three have
                // already been copied.
                throw new IllegalStateException("Unexpected num of planes: " + i);
            }
        }
        switch (format) {
            case 0:
                System.arraycopy(mU, 0, result, total, qtotal);
                System.arraycopy(mV, 0, result, total + qtotal, qtotal);
                break;
            // In cases 1 and 2, total doubles as the write cursor into result. It starts at the
            // end of the luma and advances two bytes per chroma pair.
            case 1:
                for (int i = 0; i < qtotal; i++) {
                    result[total++] = mU[i];
                    result[total++] = mV[i];
                }
                break;
            case 2:
                for (int i = 0; i < qtotal; i++) {
                    result[total++] = mV[i];
                    result[total++] = mU[i];
                }
                break;
            default:
                // Any format other than 0, 1 or 2 throws, after all planes have been read.
                throw new IllegalStateException("Unexpected value: " + format);
        }
        return result;
    }

    public static int newViewId() {
        return View.generateViewId();
    }

    /**
     * Maps raw codes onto the codes that errorCodeMessage describes. For example, 1500 gives 2001,
     * 2500 or -1000 gives 2100, 4103 gives 3100 and 4007 gives 3001. Anything not listed, such as
     * 5, gives 1200, which errorCodeMessage reports as "service error".
     */
    public static int mapErrorCode(int errCode) {
        if (0 == errCode) {
            return 0;
        } else if (-1 == errCode) {
            return 4001;
        } else if (errCode >= 1000 && errCode < 2000) {
            return 2001;
        } else if (errCode >= 2000 && errCode < 3000 || errCode == -1000) {
            return 2100;
        } else if (errCode == -3003 || errCode == -3000 || errCode == 3000 || errCode == 3001) {
            return 2201;
        } else if (errCode == 4103) {
            return 3100;
        } else if (errCode == 4998 || errCode == -1007 || errCode == -1006) {
            return 3200;
        } else if (errCode == 4999 || errCode == 4101 || errCode == 4008 || errCode == 4006
                || errCode == 4005 || errCode == 4004 || errCode == 3002 || errCode == -3002 || errCode == -1003) {
            return 3999;
        } else if (errCode == 4007) {
            return 3001;
        } else {
            return 1200;
        }
    }

    /**
     * 获取 SP
     *
     * @param context
     * @param name
     * @return
     */
    public static SharedPreferences getSharedPrefs(Context context, @NonNull String name) {
        // A null context yields an EmptySharedPreferences object rather than null, so callers can
        // use the result without a null check.
        if (context == null) {
            return new EmptySharedPreferences();
        }
        return SharedPrefsManager.getInstance().getPrefs(context, name);
    }

    /**
     * 返回错误字符串
     *
     * @param apiName
     * @param throwable
     * @param innerCode
     * @return
     */
    public static String buildErrorResult(String apiName, Throwable throwable, int innerCode) {
        // Unlike buildErrorJson, this calls toString on the result of createFail directly, without
        // build().
        return ((ApiCallResult.Builder) null).createFail(apiName, ApiErrorUtil.toErrorCode(throwable), innerCode).toString();
    }

    /**
     * 获取小程序后台线程
     *
     * @return
     */
    public static HandlerThread getBackgroundHandlerThread() {
        // When the platform back handler has no looper, a ThreadManager thread named
        // "background-handler" is returned instead of the platform back thread.
        if (ThreadManager.getPlatformBackHandler().getLooper() == null) {
            return ThreadManager.getNamedThread("background-handler");
        }
        return ThreadManager.getPlatformBackThread();
    }

    /**
     * 获取小程序目录
     *
     * @param context
     * @return
     */
    public static File getAppBrandDir(Context context) {
        // The channel only affects the directory name the first time. After that the cached File
        // is returned, and it is recreated with mkdirs if missing. mkdirs also creates missing
        // parents, so the nested "appbrand/<channel>" path works even without "appbrand".
        String channel = HostBridge.getInstance().getChannel();
        boolean hasChannel = !TextUtils.isEmpty(channel);
        if (sAppBrandDir == null) {
            String dirName;
            if (hasChannel) {
                dirName = "appbrand" + File.separator + channel;
            } else {
                dirName = "appbrand";

            }
            // The directory is relative to the app's private files dir. It is resolved only once,
            // so a context given on a later call is not used.
            sAppBrandDir = new File(context.getFilesDir(), dirName);
        }
        if (!sAppBrandDir.exists()) {
            sAppBrandDir.mkdirs();
        }
        return sAppBrandDir;
    }

    /**
     * Returns the text for the codes that mapErrorCode produces. 3200 deliberately maps to an
     * empty message. Any other code, including 0 and 1200, gives "service error".
     */
    public static String errorCodeMessage(int errCode) {
        String message;
        switch (errCode) {
            case 1001:
                message = "no permission";
                break;
            case 1100:
                message = "run out of credit";
                break;
            case 2001:
                message = "invalid params";
                break;
            case 2100:
                message = "network error";
                break;
            case 2203:
                message = "user cancel login";
                break;
            case 3001:
                message = "user action error";
                break;
            case 3100:
                message = "user name or id card error";
                break;
            case 3200:
                message = "";
                break;
            case 3999:
                message = "facial recognition failed";
                break;
            case 4001:
                message = "feature is not support in app";
                break;
            case 2200:
                message = "user deny";
                break;
            case 2201:
                message = "user denied camera permission";
                break;
            default:
                message = "service error";
                break;
        }

        return message;
    }

    /**
     * @param url 需要移除后缀名及 query 的链接
     * @return
     */
    public static String stripUrlSuffix(String url) {
        // Cuts at the first ".", then the first "?", then the first "&", in that order. For
        // example, "pages/index.html?a=1&b=2" becomes "pages/index". Because the dot is checked
        // first, "a.b/c" becomes just "a". Empty or null input returns "".
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String result = url;
        if (result.contains(".")) {
            result = result.substring(0, result.indexOf("."));
        }
        if (result.contains("?")) {
            result = result.substring(0, result.indexOf("?"));
        }
        if (result.contains("&")) {
            result = result.substring(0, result.indexOf("&"));
        }

        return result;
    }

    /**
     * 打电话
     *
     * @param context
     * @param phoneNum
     */
    public static void dialPhone(Context context, String phoneNum) {
        String phoneNumber = phoneNum;
        // Adds the tel: scheme when missing, so "123" becomes "tel:123". ACTION_DIAL opens the
        // dialer with the number filled in rather than placing the call.
        if (!phoneNum.startsWith("tel:")) {
            phoneNumber = "tel:" + phoneNum;
        }

        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(phoneNumber));
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * 获取 Cookie 缓存地址
     *
     * @return
     */
    public static String getCookiePersistencePath() {
        // Cookie path is the host's prefix followed by a fixed suffix, with no separator added
        // between them.
        return HostBridge.getInstance().getPrefix() + "MiniAppCookiePersistence";
    }

    /**
     * 获取视频时长
     *
     * @param videoPath
     * @return
     */
    public static int getVideoDuration(String videoPath) {
        // Returns the duration in milliseconds from the metadata. An empty path, an unreadable
        // file or a missing duration (Integer.valueOf(null) throws) all give 0.
        if (TextUtils.isEmpty(videoPath)) {
            return 0;
        }
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(videoPath);
            int duration = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return duration;
        } catch (Exception e) {
            AppBrandLogger.eWithThrowable("MediaEditUtil", "", e);
        } finally {
            releaseRetriever(metadataRetriever);
        }
        return 0;
    }

    /**
     * Release errors are logged and swallowed, so they do not replace the caller's return value or
     * exception when this runs in a finally block.
     */
    private static void releaseRetriever(MediaMetadataRetriever metadataRetriever) {
        try {
            metadataRetriever.release();
        } catch (Exception e) {
            AppBrandLogger.eWithThrowable("MediaEditUtil", "", e);
        }
    }

    public static HandlerThread getPlatformHandlerThread() {
        // Same fallback as getBackgroundHandlerThread: a named "platform-handler" thread is used
        // when the platform thread has no looper.
        if (ThreadManager.getPlatformThread().getLooper() == null) {
            return ThreadManager.getNamedThread("platform-handler");
        }
        return ThreadManager.getPlatformThread();
    }

    public static HandlerThread newHandlerThread(String name) {
        return ThreadManager.getNamedThread(name);
    }

    public static TaskDispatcher createDefaultImpl() {
        // Each call builds a new dispatcher. Nothing here caches or shares it.
        return new DefaultTaskDispatcher();
    }

    public static String getMergedVideoPath() {
        try {
            // The file sits in the canonical root dir of the FileAccessPermission. An IOException
            // while resolving it is logged and gives "".
            return AppbrandApplicationImpl.getInstance().getPermissionManager().getPermission(FileAccessPermission.class).getRootDir().getCanonicalPath() + File.separator + "merged.mp4";
        } catch (IOException e) {
            AppBrandLogger.stacktrace(android.util.Log.ERROR, "AppbrandConstant", e.getStackTrace());
        }
        return "";
    }

    @NonNull
    @androidx.annotation.Size(2L)
    public static String[] splitUrlQuery(String url) {
        // Always returns two non-null strings, the normalized path and the query. For example,
        // "pages/a?x=1" gives [normalizePath("pages/a"), "x=1"]. "pages/a" or "pages/a?" gives an
        // empty query, because split drops trailing empty parts.
        String[] result = new String[]{"", ""};
        if (TextUtils.isEmpty(url)) {
            return result;
        } else {
            String[] parts = url.split("\\?");
            int length = parts.length;
            if (length > 1) {
                result[0] = AppPageConfig.normalizePath(parts[0]);
                result[1] = parts[1];
            } else {
                result[0] = AppPageConfig.normalizePath(parts[0]);
                result[1] = "";
            }

            // Any null entry, for instance from normalizePath, is replaced with "", which keeps
            // the @NonNull contract.
            for (int i = 0; i < 2; ++i) {
                if (result[i] == null) {
                    result[i] = "";
                }
            }

            return result;
        }
    }

    public static String getPreEditedVideoPath() {
        String preEditVideoPath;
        try {
            // Same root directory as getMergedVideoPath, with a different file name. Failure is
            // logged under a different tag and gives "".
            preEditVideoPath = AppbrandApplicationImpl.getInstance().getPermissionManager().getPermission(FileAccessPermission.class).getRootDir().getCanonicalPath() + File.separator + "preEditedShareVideo.mp4";
            return preEditVideoPath;
        } catch (IOException e) {
            AppBrandLogger.e("PreEditManager", e);
        }
        preEditVideoPath = "";
        return preEditVideoPath;
    }

    @Nullable
    public static JSONObject getAppConfigJson(final String key) {
        JSONObject appConfig;
        // Returns null when there is no application context or no stored settings. An empty key
        // returns the whole object, and any other key returns its child object or null.
        Application application = AppbrandContext.getInst().getApplicationContext();
        if (application == null) {
            return null;
        }

        appConfig = AppSettingsStore.load(application);
        if (appConfig == null) {
            return null;
        } else if (TextUtils.isEmpty(key)) {
            return appConfig;
        }
        return appConfig.optJSONObject(key);
    }

    /**
     * 判断页面是否在页面列表中
     * 支持带 query 的页面
     *
     * @param pathWithQuery
     * @return
     */
    public static boolean isPathInAllowedList(String pathWithQuery) {
        // The path up to the first "?" must match a page list entry exactly. For example,
        // "pages/home?id=3" is checked as "pages/home". A string starting with "?" (index 0) is
        // compared whole.
        if (TextUtils.isEmpty(pathWithQuery)) {
            return false;
        }
        AppPageConfig appPageConfig = AppbrandApplicationImpl.getInstance().getCurrentPageConfig();
        if (appPageConfig == null || appPageConfig.getPageList() == null) {
            return false;
        }
        final int queryMarkIdx = pathWithQuery.indexOf("?");
        final String tabPath = queryMarkIdx > 0 ? pathWithQuery.substring(0, queryMarkIdx) : pathWithQuery;
        return appPageConfig.getPageList().indexOf(tabPath) >= 0;
    }

    /**
     * 同步调用主进程
     *
     * @param entity
     * @param processDataCallback
     * @return
     * @throws RemoteException
     */
    @Nullable
    @WorkerThread
    public static CrossProcessDataEntity callHostCrossProcessSync(@NonNull CrossProcessCallEntity entity, @Nullable final CrossProcessCallback processDataCallback) throws RemoteException {
        // Without a process handler, the callback, if given, gets onResult(callType, null, false)
        // and its return value is passed back. Otherwise null is returned. With a handler, the
        // synchronous result goes to onResult with true. The callback is cast to
        // CrossProcessCallbackImpl, so any other implementation throws ClassCastException.
        AppBrandLogger.i("CrossProcessActionCaller", "before_getHostCrossProcessCallSync", "CallType:", entity.getCallType());
        final ProcessHandler processHandler = AppbrandServices.getProcessManager().getProcessHandler();
        AppBrandLogger.i("CrossProcessActionCaller", "after_getHostCrossProcessCallSync", String.valueOf(processHandler));

        final String callType = entity.getCallType();
        if (processHandler == null) {
            // The two log messages tell the cases apart. On the main thread, the message says
            // synchronous cross-process calls must not run there. On any other thread, it says the
            // host process was killed or binding its service failed.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                AppBrandLogger.e("CrossProcessActionCaller", "同步跨进程通信请勿在主线程中执行. CallType:", callType);
            } else {
                AppBrandLogger.e("CrossProcessActionCaller", "主进程被杀死或绑定主进程服务异常. CallType:", callType);
            }
            if (processDataCallback != null) {
                return ((CrossProcessCallbackImpl) processDataCallback).onResult(callType, null, false);
            }
            return null;
        }
        CrossProcessDataEntity dataEntity = processHandler.callSync(entity);
        if (processDataCallback != null) {
            return ((CrossProcessCallbackImpl) processDataCallback).onResult(callType, dataEntity, true);
        }
        return dataEntity;
    }

    public static String getShareVideoPath() {
        try {
            // Same root directory as the other video path helpers. On failure it returns "" rather
            // than null.
            return AppbrandApplicationImpl.getInstance().getPermissionManager().getPermission(FileAccessPermission.class).getRootDir().getCanonicalPath() + File.separator + "shareVideo.mp4";
        } catch (IOException e) {
            AppBrandLogger.stacktrace(android.util.Log.ERROR, "AppbrandConstant", e.getStackTrace());
        }
        return "";
    }

    /**
     * A null user yields an empty JsonBuilder rather than null, so callers can always serialize
     * the result.
     */
    public static JsonBuilder buildUserInfo(UserInfo2 userInfo2) {
        JsonBuilder root = new JsonBuilder();
        if (userInfo2 == null) {
            return root;
        } else {
            root.put("userId", userInfo2.userId);
            root.put("nickName", userInfo2.nickName);
            root.put("sessionId", userInfo2.sessionId);
            root.put("authInfo", userInfo2.authInfo);
            root.put("isVerified", userInfo2.isVerified);
            root.put("country", userInfo2.country);
            root.put("language", userInfo2.language);
            root.put("gender", userInfo2.gender);
            return root;
        }
    }

    /**
     * Only codes 0 to 6 have text. Any other code returns null, so callers must handle a null
     * message.
     */
    public static final String getAuthErrorMessage(int code) {
        switch (code) {
            case 0:
                return "success";
            case 1:
                return "system inner error";
            case 2:
                return "session timeout";
            case 3:
                return "invalid params";
            case 4:
                return "account not exist";
            case 5:
                return "miniapp has not bond account";
            case 6:
                return "api reach the upper limited";
            default:
                return null;
        }
    }

    /**
     * For example, (5, "x") gives "code:5,description:x". A null description is appended as
     * "null".
     */
    public static String buildCodeDescription(int code, String description) {
        StringBuilder builder = new StringBuilder();
        builder.append("code:");
        builder.append(code);
        builder.append(",");
        builder.append("description:");
        builder.append(description);
        return builder.toString();
    }

    /**
     * 是否是小游戏
     *
     * @return
     */
    public static boolean isSmallGameLaunch() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        // True only when app info exists, its toolbarStyle is 1 (parseAppInfo sets it from the
        // toolbarStyle query), and the context reports a game.
        return appInfo != null && appInfo.toolbarStyle == 1 && AppbrandContext.getInst().isGame();
    }

    public static String getAppLabel(Context context) {
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The label is read for the context's own package.
        String applicationLabel = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationLabel;
    }

    /**
     * 给宿主注册的事件添加宿主事件前缀
     *
     * @param eventName
     */
    public static String addHostEventPrefix(String eventName) {
        // For example, "click" becomes "host_event_click". "host_event_click" stays as it is. Null
        // or empty names are returned unchanged.
        if (!TextUtils.isEmpty(eventName) && !eventName.startsWith(HOST_EVENT_PREFIX)) {
            eventName = HOST_EVENT_PREFIX + eventName;
        }
        return eventName;
    }

    public static boolean isBetaTmgChannel() {
        // Without init params the channel is unknown, so the result is false.
        if (AppbrandContext.getInst().getInitParams() != null) {
            return TextUtils.equals(AppbrandContext.getInst().getInitParams().getChannel(), "feature_beta_tmg_cp");
        }
        return false;
    }

    public static String buildCacheKey(String mimeType, @NonNull EventMessage event) {
        // The key is the event name, "@", and then the MD5 of mimeType joined directly with the
        // event's permission. For example, ("m", event "e" with permission "p") gives "e@" +
        // md5("mp").
        return event.eventName + "@" + HashUtil.md5(mimeType + event.permission);
    }

    /**
     * 构造 Json 结果
     *
     * @return
     */
    public static String buildResultJson(String apiName, String errorMsg, int errorCode) {
        // Unlike buildErrorJson, the caller's error message is used as given instead of a code
        // derived from a Throwable.
        return ((ApiCallResult.Builder) null).createFail(apiName, errorMsg, errorCode).build().toString();
    }

    /**
     * 是否本地测试
     *
     * @return
     */
    public static boolean isLocalTest() {
        // Same check as isBetaTmgChannel, against the channel "local_test".
        if (AppbrandContext.getInst().getInitParams() != null) {
            return TextUtils.equals(AppbrandContext.getInst().getInitParams().getChannel(), "local_test");
        }
        return false;
    }

    public static String buildErrorJson(String apiName, Throwable throwable, int innerCode) {
        // The throwable is turned into an error code through ApiErrorUtil. The result is built and
        // then turned into a string.
        return ((ApiCallResult.Builder) null).createFail(apiName, ApiErrorUtil.toErrorCode(throwable), innerCode).build().toString();
    }

    public static String getPagePathFromEvent(String eventName, JSONObject data) {
        if (TextUtils.isEmpty(eventName)) {
            return "";
        }
        // Only the two page-load events carry a page path. For these, data must be non-null, and a
        // missing page_path gives "". Every other event returns "" without touching data.
        if ("mp_page_load_start".equals(eventName) || "mp_page_load_result".equals(eventName)) {
            return data.optString("page_path", "");
        }
        return "";
    }

    /**
     * Maps zh_TW and zh_TW_#Hant to "zh-Hant_TW", and the zh_HK forms to "zh-Hant_HK", all
     * ignoring case. So a Locale that parseLocale built from "zh-Hant_TW" maps back to the same
     * tag. Other locales give language or language_country, for example "en_US" or "fr", with any
     * variant dropped. A null locale returns null.
     */
    public static String localeToTag(Locale locale) {
        if (locale == null) {
            return null;
        } else if (!locale.toString().equalsIgnoreCase("zh_TW") && !locale.toString().equalsIgnoreCase("zh_TW_#Hant")) {
            if (locale.toString().equalsIgnoreCase("zh_HK") || locale.toString().equalsIgnoreCase("zh_HK_#Hant")) {
                return "zh-Hant_HK";
            }

            String language = locale.getLanguage();
            String country = locale.getCountry();
            StringBuilder builder = (new StringBuilder(language));
            if (!TextUtils.isEmpty(country)) {
                builder.append("_").append(country);
            }

            return builder.toString();
        } else {
            return "zh-Hant_TW";
        }
    }

    /**
     * Null bytes or a null charset give "". An unsupported charset is logged and also gives "",
     * never an exception.
     */
    public static String bytesToString(byte[] bytes, String charsetName) {
        if (bytes == null) {
            return "";
        } else {
            String result = "";
            if (charsetName == null) {
                result = "";
            } else {
                try {
                    result = new String(bytes, charsetName);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    AppBrandLogger.eWithThrowable("StringUtils", "new String encode error:" + charsetName, e);
                }
            }

            return result;
        }
    }

    /**
     * format string for log
     *
     * @param params
     * @return
     */
    public static String formatLogLine(Object... params) {
        // Starts with the formatted time and a space, then writes each parameter with a leading
        // space, so two spaces come before the first one. For example, ("a", null) gives "<time>
        // a null\n". Null parameters print as "null".
        StringBuilder builder = new StringBuilder();
        builder.append(TimeUtil.formatTime(System.currentTimeMillis()));
        builder.append(" ");
        for (Object p : params) {
            builder.append(" ");
            if (p != null) {
                builder.append(p);
            } else {
                builder.append("null");
            }
        }
        return builder.append("\n").toString();
    }

    public static JSONObject uriQueryToJson(Uri uri) {
        JSONObject json = new JSONObject();
        if (uri != null) {
            Set<String> params = uri.getQueryParameterNames();
            if (params != null) {
                // getQueryParameter returns the first value, so a repeated name such as "a=1&a=2"
                // stores only "1". A null URI gives an empty object.
                for (String key : params) {
                    String value = uri.getQueryParameter(key);
                    try {
                        json.put(key, value);
                    } catch (Exception e) {
                        AppBrandLogger.stacktrace(android.util.Log.ERROR, "PageUtil", e.getStackTrace());
                    }
                }
            }
        }

        return json;
    }

    /**
     * @param callEntity
     * @param callback   这里可以收到返回值
     */
    @WorkerThread
    public static void dispatchCrossProcessCall(@NonNull final CrossProcessCallEntity callEntity, @Nullable final ProcessDataCallback callback) {
        // An unknown process id is only logged. The callback is then never registered or called,
        // so the caller gets no result at all.
        ProcessInfoRegistry.ProcessInfo processInfo = ProcessInfoRegistry.getProcessInfo(callEntity.getProcessId());
        if (processInfo == null) {
            BdpLogger.logInfo("CrossProcessActionCaller", "processInfo is null! " + callEntity.getDebugInfo());
            return;
        }
        // The callback is given the target process id and registered with CallbackRegistry before
        // dispatch is called.
        if (callback != null) {
            callback.setProcessId(callEntity.getProcessId());
            CallbackRegistry.getInstance().register(callback);
        }
        processInfo.dispatcher.dispatch(callEntity, callback);
    }

    public static void reportOfflineZipUpdate(String moduleName, int errCode, String errMsg, int costTime) {
        try {
            JSONObject categoryJson = new JSONObject();
            // A negative errCode or costTime, and an empty moduleName or errMsg, are left out of
            // their JSON objects. A JSON failure is logged and not thrown.
            if (errCode >= 0) {
                categoryJson.put("errCode", errCode);
            }
            JSONObject metricJson = new JSONObject();
            if (costTime >= 0) {
                metricJson.put("duration", costTime);
            }
            JSONObject extraJson = new JSONObject();
            if (!TextUtils.isEmpty(moduleName)) {
                extraJson.put("moduleName", moduleName);
            }
            if (!TextUtils.isEmpty(errMsg)) {
                extraJson.put("errMsg", errMsg);
            }
            MonitorReporter.report("mp_offline_zip_update", categoryJson, metricJson, extraJson);
        } catch (Exception e) {
            AppBrandLogger.e("tma_OfflineZipEventHelper", "monitor: ", e);
        }
    }

    public static void applyRequestHeaders(Request.Builder builder) {
        // The existing User-Agent is removed first, so only the custom one is sent.
        builder.removeHeader("User-Agent");
        String customUA = UserAgentUtil.getUserAgent();
        AppBrandLogger.d("tma_RequestInceptUtil", "custom UA = ", customUA);
        builder.addHeader("User-Agent", customUA);
        // The old referer is removed only when NetRequestUtil.isNewHeader() is true. Otherwise
        // addHeader appends the service URL next to any referer already on the builder.
        if (NetRequestUtil.isNewHeader()) {
            builder.removeHeader("referer");
        }
        builder.addHeader("referer", getTmaServiceUrl());
    }

    /**
     * 判断页面是否在页面配置中
     * 支持带 query 的页面
     */
    public static boolean isPathInAppList(String pathWithQuery, AppPageConfig mCurrentPageConfig) {
        // The config is checked before the path, so a null config returns false even for an empty
        // path. Query stripping works as in isPathInAllowedList, and the result is compared with
        // each PageEntry.path.
        if (mCurrentPageConfig == null || mCurrentPageConfig.getPageConfig().pages == null) {
            return false;
        }
        if (TextUtils.isEmpty(pathWithQuery)) {
            return false;
        }
        final int queryMarkIdx = pathWithQuery.indexOf("?");
        final String tabPath = queryMarkIdx > 0 ? pathWithQuery.substring(0, queryMarkIdx) : pathWithQuery;
        for (AppPageConfig.PageConfig.PageEntry page : mCurrentPageConfig.getPageConfig().pages) {
            if (TextUtils.equals(page.path, tabPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查指定出来的 appId 和 当前 appId 是否一致
     *
     * @return
     */
    public static boolean containsCurrentAppId(@Nullable Set<String> appIds) {
        // A null set returns false. The current app info is read without a null check, so callers
        // must make sure it exists, as checkAddToFavorites does.
        if (appIds == null) {
            return false;
        }
        final String currentAppId = AppbrandApplicationImpl.getInstance().getAppInfo().appId;
        return appIds.contains(currentAppId);
    }
}
