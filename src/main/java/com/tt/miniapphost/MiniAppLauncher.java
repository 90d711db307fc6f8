/*
 * Serves launches and preloads for the two tech types it reports. open checks that the runtime has
 * an application context and that the scheme parses to an app, then starts the host activity with
 * the scheme as its extra. preloadApp hands the list to the runtime's own preloader unless the SDK
 * path is supported.
 */
package com.tt.miniapphost;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.bytedance.bdp.ApiError;
import com.bytedance.bdp.BdpAppLauncher;
import com.bytedance.bdp.LaunchMarker;
import com.bytedance.bdp.StringKeyMap;
import com.tt.miniapphost.appbase.listener.MiniAppPreloadListCheckListener;
import com.tt.miniapphost.entity.MicroSchemaEntity;
import com.tt.miniapphost.entity.PreLoadAppEntity;
import com.tt.miniapphost.placeholder.MiniappTabActivity0;

import java.util.List;
import java.util.Map;

/**
 * Opens mini apps (tech type "1") and mini games ("2") in the runtime's host activity.
 */
public class MiniAppLauncher implements BdpAppLauncher {
    public static final String TECH_TYPE_MICRO_APP = "1";
    public static final String TECH_TYPE_MICRO_GAME = "2";

    /** The tech type of a scheme's host. */
    public static String techTypeOf(MicroSchemaEntity.Host host) {
        // Anything but MICROGAME, null included, counts as a mini app: MICROGAME gives "2", and
        // MICROAPP or null gives "1".
        return host == MicroSchemaEntity.Host.MICROGAME ? TECH_TYPE_MICRO_GAME : TECH_TYPE_MICRO_APP;
    }

    @Override
    public String[] getTechTypes() {
        return new String[]{TECH_TYPE_MICRO_APP, TECH_TYPE_MICRO_GAME};
    }

    /** Code -1 without a runtime context or for a scheme that names no app. */
    @Override
    public ApiError open(String schema, StringKeyMap extras, @Nullable LaunchMarker marker) {
        Application application = AppbrandContext.getInst().getApplicationContext();
        if (application == null || MicroSchemaEntity.parseFromSchema(schema) == null) {
            return new ApiError(-1, "cannot open " + schema, null);
        }
        if (marker != null) {
            marker.mark("host_activity_start");
        }
        // The application is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK; the scheme goes along whole for the host activity to parse
        // again.
        Intent intent = new Intent(application, MiniappTabActivity0.class)
                .putExtra(MiniappHostBase.EXTRA_MICROAPP_URL, schema)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
        // Success means only that the activity was asked to start; how the launch goes is not
        // reported here.
        return new ApiError(0, "ok", null);
    }

    /** The runtime's own preloading, when the SDK path (Bdp) has not done it already. */
    @Override
    public void preloadApp(@Nullable List<PreLoadAppEntity> entityList, @Nullable Map<String, String> extraMap,
                           @Nullable MiniAppPreloadListCheckListener listener) {
        // With SDK support nothing happens here, and this class never calls the listener.
        if (!AppbrandSupport.inst().isSDKSupport()) {
            AppbrandSupport.inst().preloadMiniApp(entityList, extraMap, listener);
        }
    }
}
