/*
 * Stores SDK strings in a private SharedPreferences file named by NAME, obtained from ArticleSdk's
 * Application on every call. get returns def when the key is absent; put writes with apply, so the
 * value is readable at once while the disk write finishes in the background.
 */
package com.zenreren.articlesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenreren.articlesdk.ArticleSdk;

/**
 * 类描述：SDK 自己的键值存储
 */
public class PrefsUtils {
    public static final String NAME = "xz_article_sdk";

    public static SharedPreferences prefs() {
        return ArticleSdk.getInstance().getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
