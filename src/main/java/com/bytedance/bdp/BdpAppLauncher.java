/*
 * Contract for a launcher that Bdp picks by tech type: it opens a schema with extra values and an
 * optional launch marker, and it preloads lists of apps.
 */
package com.bytedance.bdp;

import androidx.annotation.Nullable;

import com.tt.miniapphost.appbase.listener.MiniAppPreloadListCheckListener;
import com.tt.miniapphost.entity.PreLoadAppEntity;

import java.util.List;
import java.util.Map;

/**
 * Opens the applications of some tech types (see Bdp.open) and preloads them.
 */
public interface BdpAppLauncher {
    /** The tech types handled, sorted (Bdp looks them up with a binary search). */
    String[] getTechTypes();

    /** Opens the schema; an ApiError with code 0 when the application is on its way. */
    ApiError open(String schema, StringKeyMap extras, @Nullable LaunchMarker marker);

    /**
     * Any of the three arguments may be null; each entity names an app to fetch ahead.
     */
    void preloadApp(@Nullable List<PreLoadAppEntity> entityList, @Nullable Map<String, String> extraMap,
                    @Nullable MiniAppPreloadListCheckListener listener);
}
