package com.tt.miniapphost.host;

import android.app.Application;

import com.bytedance.bdp.AppSettingsStore;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.InitParamsEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;
import com.tt.miniapphost.process.handler.CrossProcessHandler;
import com.tt.option.AppHooks;
import com.tt.option.hostdata.HostOptionCallHandlerDepend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The runtime's way to the host: the host-data handlers (by type) and the host's config values.
 */
public class HostBridge {
    private static final String TAG = "HostBridge";
    private static final HostBridge INSTANCE = new HostBridge();

    private final Map<String, CrossProcessHandler> syncHandlers = new ConcurrentHashMap<>();
    private volatile boolean initialized;

    public static HostBridge getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the host's sync data handlers from the option depends; later calls do it again, so
     * handlers the host replaced are picked up.
     */
    public synchronized void initialize() {
        HostOptionCallHandlerDepend depend = AppbrandContext.getInst().getOptionDepend().getHostCallHandler();
        List<CrossProcessHandler> handlers = depend.createSyncHostDataHandlerList();
        syncHandlers.clear();
        if (handlers != null) {
            for (CrossProcessHandler handler : handlers) {
                syncHandlers.put(handler.getType(), handler);
            }
        }
        initialized = true;
        AppBrandLogger.d(TAG, "host data handlers", syncHandlers.keySet());
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The host's answer to a request of the given type; null when no handler takes that type.
     */
    public CrossProcessDataEntity callHostDataHandler(String type, CrossProcessDataEntity data) {
        CrossProcessHandler handler = syncHandlers.get(type);
        if (handler == null) {
            AppBrandLogger.w(TAG, "no host data handler for", type);
            return null;
        }
        return handler.action(data);
    }

    /**
     * The host's app config (its "getHostData" answer); null when the host has no such handler.
     */
    public JSONObject getHostAppConfig() {
        CrossProcessDataEntity result = callHostDataHandler("getHostData", null);
        return result == null ? null : result.getJSONObject("hostData");
    }

    /**
     * The scene number the host gives a launch source, from the settings' "bdp_launch_scene" map;
     * empty when the source is not in it.
     */
    public String getScene(String launchFrom) {
        JSONObject scenes = AppSettingsStore.getJsonObject(AppbrandContext.getInst().getApplicationContext(), "bdp_launch_scene");
        return scenes == null ? "" : scenes.optString(launchFrom, "");
    }

    /**
     * The host's distribution channel; empty before the runtime is initialised.
     */
    public String getChannel() {
        InitParamsEntity params = AppbrandContext.getInst().getInitParams();
        return params == null || params.getChannel() == null ? "" : params.getChannel();
    }

    /**
     * The prefix of the runtime's stores in the host: the host's package name and "_".
     */
    public String getPrefix() {
        Application application = AppbrandContext.getInst().getApplicationContext();
        return application == null ? "" : application.getPackageName() + "_";
    }

    /**
     * The host's config list under key (through AppHooks.passThrough); defaultValue when the host
     * set no hooks.
     */
    public List<String> getConfigList(int key, List<String> defaultValue) {
        AppHooks hooks = AppbrandContext.getInst().getOptionDepend().getOptionCallbacks();
        if (hooks == null) {
            return defaultValue;
        }
        return hooks.passThrough(key, defaultValue);
    }
}
