/*
 * Applies the locale chosen by LocaleManager to Android resources and builds the language query
 * parameter.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.tt.miniapphost.AppBrandLogger;

import java.util.Locale;

public class LocaleUtils {
    public static void applyLocale(Context context) {
        Locale locale = LocaleManager.getInst().getCurrentLocale();
        if (locale != null && context != null) {
            updateLocale(context, locale);
            // For an activity, the application context is updated too, and the layout direction is
            // set to RTL (1) or LTR (0); peekDecorView gives null before the window's view exists,
            // and then the direction is left alone.
            if (context instanceof Activity) {
                updateLocale(context.getApplicationContext(), locale);
                View decorView = ((Activity) context).getWindow().peekDecorView();
                if (decorView != null) {
                    decorView.setLayoutDirection(LocaleManager.getInst().isRtl() ? 1 : 0);
                }
            }
        }
    }

    public static String getLanguageQuery() {
        Locale locale = LocaleManager.getInst().getQueryLocale();
        if (locale == null) {
            // With no query locale the result is an empty string; a zh_CN locale gives
            // "language=zh".
            return "";
        }
        String str = "language=" + locale.getLanguage();
        AppBrandLogger.d("LanguageUtils", "append query lang:" + str);
        return str;
    }

    public static void updateLocale(Context context, Locale locale) {
        if (locale != null && context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            if (configuration != null) {
                // Mutates the configuration held by the resources, then pushes it back with the
                // current display metrics; a null locale or context does nothing.
                configuration.locale = locale;
                configuration.setLocale(locale);
                context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            }
        }
    }
}
