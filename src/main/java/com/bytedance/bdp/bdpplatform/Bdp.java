/*
 * Routes an app schema URI to a launcher that can open it. open checks and parses the URI, reports
 * a schema-assessment monitor event and derives a tech type. It then tries launchers obtained
 * reflectively from a plugin manager class before those registered with BdpAppManager, handing the
 * call to the first whose tech types contain that value. preloadApp passes a preload request to
 * the SDK implementation when it reports support and then to every registered launcher. A single
 * shared instance is exposed through getInst.
 */
package com.bytedance.bdp.bdpplatform;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.ApiError;
import com.bytedance.bdp.BdpAppLauncher;
import com.bytedance.bdp.BdpLogger;
import com.bytedance.bdp.LaunchMarker;
import com.bytedance.bdp.MonitorEvent;
import com.bytedance.bdp.SchemaChecker;
import com.bytedance.bdp.StringKeyMap;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.tt.miniapphost.AppbrandSupport;
import com.tt.miniapphost.appbase.listener.MiniAppPreloadListCheckListener;
import com.tt.miniapphost.entity.MicroSchemaEntity;
import com.tt.miniapphost.entity.PreLoadAppEntity;
import com.tt.miniapphost.util.TimeMeter;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Bdp {
    public static final String TAG = "Bdp";

    public Bdp() {
    }

    /**
     * The JVM creates the instance when InstanceHolder is first accessed, which normally happens
     * on the first getInst call.
     */
    public static class InstanceHolder {
        public static Bdp instance = new Bdp();
    }

    public static Bdp getInst() {
        return Bdp.InstanceHolder.instance;
    }

    /**
     * 打开应用
     *
     * @param uri    应用schema
     * @param extras 应用启动参数
     * @param marker 标记
     */
    public ApiError open(final String uri, @Nullable StringKeyMap extras, @Nullable LaunchMarker marker) {
        // A null or empty URI fails with code -1 before any event is reported.
        if (TextUtils.isEmpty(uri)) {
            BdpLogger.logError(TAG, "bdp openApplication error schema is null");
            return new ApiError(-1, "schema is null", null);
        }
        if (extras == null) {
            extras = new StringKeyMap();
        }
        // The start time goes into the extras handed to the launcher; a map supplied by the caller
        // is changed in place.
        extras.put("bdp_open_start_time", TimeMeter.currentMillis());
        MonitorEvent event = new MonitorEvent("mp_schema_assess");
        // A null check result is reported as a null value, otherwise as the name of the returned
        // value.
        event.append("launch_from_check", (SchemaChecker.checkLaunchFrom(uri) == null) ? null : SchemaChecker.checkLaunchFrom(uri).getName());
        event.append("ttid_check", (SchemaChecker.checkTtid(uri) == null) ? null : SchemaChecker.checkTtid(uri).getName());
        event.append("scene_check", (SchemaChecker.checkScene(uri) == null) ? null : SchemaChecker.checkScene(uri).getName());
        event.append("bdpsum_check", (SchemaChecker.checkBdpsum(uri) == null) ? null : SchemaChecker.checkBdpsum(uri).getName());
        event.append("schema_string", uri);
        // The event is reported before parsing, so URIs that fail to parse are still recorded.
        event.report();
        MicroSchemaEntity schemaEntity = MicroSchemaEntity.parseFromSchema(uri);
        if (null == schemaEntity) {
            BdpLogger.logError(TAG, "parse schema fail:" + uri);
            return new ApiError(-1, "parse schema fail:" + uri, null);
        }
        // Never null; an empty result only matches a launcher whose techTypes contains the empty
        // string.
        String techType = getTechType(schemaEntity, extras);
        //try to open miniapp by pluginApps
        try {
            List<BdpAppLauncher> sPluginAppList = reflectGetPluginApps();
            if (sPluginAppList != null) {
                for (BdpAppLauncher bdpAppLauncher : sPluginAppList) {
                    String[] techTypes = bdpAppLauncher.getTechTypes();
                    // Arrays.binarySearch requires techTypes to be sorted ascending, so launchers
                    // must return a sorted array or a present value can be missed.
                    if (techTypes != null
                            && Arrays.binarySearch(techTypes, techType) >= 0) {
                        BdpLogger.logInfo(TAG, "bdp openApplication with pluginApp :" + bdpAppLauncher.toString());
                        // The first match wins; its ApiError is returned and no registered
                        // launcher is tried.
                        return bdpAppLauncher.open(uri, extras, marker);
                    }
                }
            }
        } catch (Exception e) {
            // Only logged: any exception while scanning plugin launchers, including a
            // ClassCastException from an element that is not a BdpAppLauncher or one thrown by
            // open, falls through to the registered launchers below.
            BdpLogger.logWarn(TAG, "get sPluginAppList fail" + e.toString());
        }

        List<BdpAppLauncher> bdpAppLauncherList = BdpAppManager.getInst().getBdpAppList();
        if (bdpAppLauncherList != null) {
            for (BdpAppLauncher bdpAppLauncher : bdpAppLauncherList) {
                String[] techTypes = bdpAppLauncher.getTechTypes();
                if (techTypes != null
                        && Arrays.binarySearch(techTypes, techType) >= 0) {
                    BdpLogger.logInfo(TAG, "bdp openApplication with:" + bdpAppLauncher.toString());
                    return bdpAppLauncher.open(uri, extras, marker);
                }
            }
        }
        // Code -10101 means neither launcher source claimed the tech type.
        BdpLogger.logError(TAG, "bdpapp moudle not found,schema is" + uri);
        return new ApiError(-10101, "bdpapp moudle not found,schema is" + uri, null);
    }

    /**
     * Calls the static no-argument getBdpApps of a class loaded by name; a missing class or
     * method, a failing call, or a non-List result each yields null. The unchecked cast does not
     * check element types.
     */
    private List<BdpAppLauncher> reflectGetPluginApps() {
        try {
            Class<?> sdkPluginManager = Class.forName("com.tt.miniapphost.bdp.BdpPluginManager");
            Method getBdpApps = sdkPluginManager.getMethod("getBdpApps");
            Object appList = getBdpApps.invoke(null);
            if (appList instanceof List) {
                return (List<BdpAppLauncher>) appList;
            }
        } catch (Exception e) {
            BdpLogger.logWarn(TAG, e.toString());
        }
        return null;
    }

    @NonNull
    private String getTechType(MicroSchemaEntity schemaEntity, StringKeyMap extras) {
        Map<String, Object> customFields = schemaEntity.getCustomFields();
        String techType = "";
        if (extras.containsKey("key_assigned_tech_type")) {
            Object techTypeObj = extras.get("key_assigned_tech_type");
            if (techTypeObj != null) {
                techType = techTypeObj.toString();
            }
        }
        // 如果没有透传tech_type相关信息从schema种解析
        if (TextUtils.isEmpty(techType)
                && customFields != null) {
            Object techTypeObj = customFields.get("tech_type");
            if (techTypeObj != null) {
                techType = techTypeObj.toString();
            }
        }
        // bdpbase应用识别
        if (TextUtils.isEmpty(techType)) {
            // Fixed app ids that get tech type "7" when neither extras nor the schema gave one.
            String[] bdpbaseApps = new String[]{"tta8e5de5837cfcdb1", "tt9a4aecf7057074ae",
                    "tt9ef0e84d01caffc2", "tte11397ae7e29bfb9", "ttc3efb5525cd59c67",
                    "tt55e42359cade21b0", "tt8061f6dc1f5a2fab"};

            if (Arrays.asList(bdpbaseApps).contains(schemaEntity.getAppId())) {
                techType = "7";
            }
        }
        // Keeps the @NonNull contract, so callers get "" rather than null.
        return techType != null ? techType : "";
    }

    /**
     * Passes null extras and marker; the full overload then creates an empty extras map.
     */
    public ApiError open(final String uri) {
        return open(uri, null, null);
    }

    /**
     * Unlike open, no tech type filter is applied: the same list, map and listener, nulls
     * included, go to every registered launcher after the SDK call.
     */
    public void preloadApp(@Nullable List<PreLoadAppEntity> entityList, @Nullable Map<String, String> extraMap, @Nullable MiniAppPreloadListCheckListener listener) {
        if (AppbrandSupport.inst().isSDKSupport()) {
            AppbrandSupport.inst().getImpl().preloadMiniApp(entityList, extraMap, listener);
        }
        List<BdpAppLauncher> bdpAppLauncherList = BdpAppManager.getInst().getBdpAppList();
        if (bdpAppLauncherList != null) {
            for (BdpAppLauncher bdpAppLauncher : bdpAppLauncherList) {
                BdpLogger.logInfo(TAG, "bdp preloadapp with:" + bdpAppLauncher.toString());
                bdpAppLauncher.preloadApp(entityList, extraMap, listener);
            }
        }
    }

}
