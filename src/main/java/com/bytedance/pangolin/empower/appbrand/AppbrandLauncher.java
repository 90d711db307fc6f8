/*
 * Opens mini apps and mini games from a host Activity. The public entry points build a scheme
 * string from the configured game scheme, the host kind and the app id, and log it. They then pass
 * it to openAppbrand2, which checks the activity, the string and the storage permission before
 * handing the scheme to AppbrandSupport.
 */
package com.bytedance.pangolin.empower.appbrand;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.pangolin.empower.EPGlobalSettings;
import com.bytedance.pangolin.empower.EPLogger;
import com.tt.miniapphost.AppbrandSupport;
import com.tt.miniapphost.entity.MicroSchemaEntity;

/**
 * 小程序启动器
 */
public class AppbrandLauncher {
    /**
     * 启动小程序
     * @param activity 当前Activity
     * @param host MICROAPP/MICROGAME
     * @param appId 小程序的appId
     */
    public static void openMicroSchema(Activity activity, MicroSchemaEntity.Host host, String appId) {
        // For example, openMicroGame(activity, id) builds the scheme with Host.MICROGAME and that
        // id. The protocol is read from EPGlobalSettings.instance, so those settings must be ready
        // before any launch.
        String scheme = new MicroSchemaEntity.Builder()
                .protocol(EPGlobalSettings.instance.getGameScheme())
                .host(host)
                .appId(appId)
                .build().toSchema();

        EPLogger.info("tma_empower_game", "scheme---->" + scheme);
        openAppbrand2(activity, scheme);
    }

    public static void openAppbrand2(Activity activity, String openSchema) {
        // A null activity, or a null or empty scheme, is dropped silently: nothing is logged and
        // no callback runs.
        if (activity == null || TextUtils.isEmpty(openSchema)) {
            return;
        }
        // Runtime permission checks exist only from API 23. On older versions the manifest grant
        // is enough, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Without write-storage permission the launch is abandoned after a long toast.
                // This code does not request the permission, so the host must ask for it
                // beforehand.
                Toast.makeText(activity, "请申请[WRITE_EXTERNAL_STORAGE]权限", Toast.LENGTH_LONG).show();
                return;
            }
        }
        AppbrandSupport.inst().openAppbrand(openSchema);
    }

    public static void openMicroApp(Activity activity, String appId) {
        openMicroSchema(activity, MicroSchemaEntity.Host.MICROAPP, appId);
    }

    public static void openMicroGame(Activity activity, String appId) {
        openMicroSchema(activity, MicroSchemaEntity.Host.MICROGAME, appId);
    }
}
