/*
 * Static network checks: connectivity and the mobile generation come from system services, and the
 * per-app domain list comes from the app info's "domains" JSON, which checkPermission parses again
 * on every call.
 */
package com.tt.miniapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's network, and the domains the running app may reach.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Requires a connected network, not one still connecting; no manager or no active network
        // gives false.
        return info != null && info.isConnected();
    }

    /**
     * Whether the url's host is among the app's domains of that type (its meta's "domains":
     * {"request": [...], ...}); an app whose meta lists none of the type may reach any.
     */
    public static boolean checkPermission(String type, String url) {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        // domains stays null when there is no app info, the text is empty or not JSON, or it has
        // no array under type; every one of these cases lets any url through.
        JSONArray domains = null;
        if (appInfo != null && !TextUtils.isEmpty(appInfo.domains)) {
            try {
                domains = new JSONObject(appInfo.domains).optJSONArray(type);
            } catch (JSONException e) {
                domains = null;
            }
        }
        if (domains == null) {
            return true;
        }
        // Once a list exists, a url without a host matches nothing, and an empty list blocks every
        // url.
        String host = Uri.parse(url).getHost();
        for (int i = 0; i < domains.length(); i++) {
            // An entry with a scheme is compared by its host; a bare host entry parses with no
            // host and is compared as written. Case is ignored but the whole host must match, so
            // subdomains of a listed host do not pass.
            String domain = Uri.parse(domains.optString(i)).getHost();
            if (host != null && host.equalsIgnoreCase(domain == null ? domains.optString(i) : domain)) {
                return true;
            }
        }
        return false;
    }

    /** "2g", "3g", "4g", "5g" or "unknown". */
    public static String getMobileNetworkType(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int type;
        try {
            // getDataNetworkType needs the phone-state permission; without it the
            // SecurityException leads to "unknown".
            type = manager == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : manager.getDataNetworkType();
        } catch (SecurityException e) {
            return "unknown";
        }
        // Any type not listed, such as NETWORK_TYPE_UNKNOWN when there is no manager, falls to
        // "unknown".
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "unknown";
        }
    }
}
