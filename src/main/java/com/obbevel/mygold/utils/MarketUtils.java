/*
 * Opens an app-store details page with an ACTION_VIEW intent, choosing the URI by device and ROM
 * version and pinning the intent to an installed store package when one is found. Package lookups
 * go through PackageManager, and the ROM version comes from a system property read by reflection
 * and parsed to an integer, with 0 as the fallback.
 */
package com.obbevel.mygold.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public class MarketUtils {
    /**
     * Checks candidate stores in order and keeps the first installed one; returns {package,
     * activity}, or null when no package was recorded.
     */
    public static String[] findAppStore(Context context) {
        String[] store = new String[2];
        if (hasActivityForPackage(context, "")) {
            store[0] = "";
            store[1] = "com.bbk.appstore.ui.AppStoreTabActivity";
        } else if(hasActivityForPackage(context, "com.oppo.market")) {
            store[0] = "com.oppo.market";
            store[1] = "";
        }
        return TextUtils.isEmpty(store[0]) ? null : store;
    }

    public static String getSystemProperty(@SuppressWarnings("SameParameterValue") String propName, String defaultValue) {
        String value = defaultValue;
        // SystemProperties is a hidden API, so it is read via reflection
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The target method is static, so the receiver passed to invoke is not used; any
            // failure leaves the default value in place.
            value = (String) (get.invoke(c, propName, defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void openMarket(Context context) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
        if (DeviceInfo.isXiaomiDevice() && getRomVersion() > 7) {
            goToMarket.setData(Uri.parse(""));
        } else {
            goToMarket.setData(Uri.parse("market://details?id=com.example.app&th_name=need_comment"));
        }

        String[] store = findAppStore(context);
        // With no known store, the intent stays open to any app that handles it.
        if (store != null) goToMarket.setPackage(store[0]);

        // Starting only when an activity resolves avoids the ActivityNotFoundException that
        // startActivity throws for an unmatched intent.
        if (canResolveIntent(context, goToMarket)) {
            context.startActivity(goToMarket);
        }
    }

    @SuppressLint("WrongConstant")
    public static boolean canResolveIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(
                intent, PackageManager.GET_ACTIVITIES);

        return resolveInfo.size() > 0;
    }

    public static boolean hasActivityForPackage(Context context, String packageName) {
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(
                new Intent().setPackage(packageName),
                PackageManager.GET_INTENT_FILTERS);
        return (infos != null && infos.size() >= 1);
    }

    public static int getRomVersion() {
        String version = getSystemProperty("", "");
        if (!version.isEmpty()) {
            try {
                // The first character is dropped before parsing, so "V12" yields 12; text that
                // still isn't a number gives 0.
                return Integer.valueOf(version.substring(1));
            } catch (NumberFormatException err) {
                return 0;
            }
        }
        return 0;
    }
}
