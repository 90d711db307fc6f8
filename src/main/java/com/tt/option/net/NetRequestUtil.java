/*
 * Helpers for request parameters and network state. deviceId and iid are cached in static fields
 * and resolved on demand, first from the app's init params and then from the host's common params.
 * The connectivity helpers query ConnectivityManager, and isNewHeader reads a stored setting.
 */
package com.tt.option.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.bytedance.bdp.AppConfigKey;
import com.bytedance.bdp.AppSettingsStore;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.process.HostProcessBridge;

import org.json.JSONObject;

public class NetRequestUtil {
    /**
     * Both start at "0", which isValidValue rejects, so the first getter call always does the
     * lookup; once a valid value is cached, later calls return it directly.
     */
    public static String deviceId = "0";
    public static String iid = "0";

    public static String getDeviceId() {
        if (isValidValue(deviceId)) {
            return deviceId;
        }

        if (AppbrandContext.getInst().getInitParams() != null) {
            // The init-param value overwrites the cache even if it is invalid; if host params are
            // then unavailable, that value, possibly null, "null" or "0", is returned as is.
            deviceId = AppbrandContext.getInst().getInitParams().getDeviceId();
        }

        if (isValidValue(deviceId)) {
            return deviceId;
        }

        JSONObject configJson = HostProcessBridge.getHostCommonParams();
        if (configJson != null) {
            // A missing key falls back to "0", so the next call looks up again.
            deviceId = configJson.optString("device_id", "0");
        }

        return deviceId;
    }

    public static String getIid() {
        if (isValidValue(iid)) {
            return iid;
        }

        if (AppbrandContext.getInst().getInitParams() != null) {
            iid = AppbrandContext.getInst().getInitParams().getIid();
        }

        if (isValidValue(iid)) {
            return iid;
        }

        JSONObject configJson = HostProcessBridge.getHostCommonParams();
        if (configJson != null) {
            iid = configJson.optString("iid", "0");
        }
        return iid;
    }

    /**
     * Rejects null, "", the literal "null" and "0"; for example "12345" is valid.
     */
    public static boolean isValidValue(String value) {
        return !TextUtils.isEmpty(value)
                && !TextUtils.equals(value, "null")
                && !TextUtils.equals(value, "0");
    }

    public static final String getNetworkType(Context context) {
        String netType = null;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

            if (activeNetwork != null && activeNetwork.isAvailable()) {
                String typeName = activeNetwork.getTypeName();
                // A non-mobile type name is returned as is; a mobile network returns its extra
                // info, or typeName + "#[]", for example "MOBILE#[]", when that is null.
                if (!"MOBILE".equalsIgnoreCase(typeName)) {
                    netType = typeName;
                } else {
                    netType = activeNetwork.getExtraInfo();
                    netType = netType == null ? (typeName + "#[]") : netType;
                }
            }
        } catch (Exception e) {
            // Any failure, including a null context or manager, is logged and yields "", the same
            // as having no active or available network.
            AppBrandLogger.stacktrace(6, "NetRequestUtil", e.getStackTrace());
        }
        return netType == null ? "" : netType;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean bConnected = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = cm.getAllNetworkInfo();
        if (info != null) {
            for (NetworkInfo ni : info) {
                // True as soon as any network is both available and CONNECTED; a null or empty
                // array leaves the result false.
                if (ni.isAvailable() && ni.getState() == NetworkInfo.State.CONNECTED) {
                    bConnected = true;
                    break;
                }
            }
        }
        return bConnected;
    }

    public static boolean isNewHeader() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        // True only when the stored header setting equals exactly 1.
        return AppSettingsStore.getInt(context, 0
                , AppConfigKey.TT_TMA_HEADER_UNITE, AppConfigKey.HeaderKey.IS_NEW_HEADER) == 1;
    }
}
