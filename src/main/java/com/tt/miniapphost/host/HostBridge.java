package com.tt.miniapphost.host;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;
import com.tt.miniapphost.process.handler.CrossProcessHandler;
import com.tt.option.AppHooks;
import com.tt.option.hostdata.HostOptionCallHandlerDepend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
