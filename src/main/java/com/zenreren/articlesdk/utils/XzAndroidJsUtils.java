/*
 * Holds the Activity passed in so subclasses' script-facing methods can reach it; the field is
 * public and can be replaced.
 */
package com.zenreren.articlesdk.utils;

import android.app.Activity;

/**
 * 类描述：注入网页的 JS 对象基类，页面按需扩展 @JavascriptInterface 方法
 */
public class XzAndroidJsUtils {
    public Activity activity;

    public XzAndroidJsUtils(Activity activity) {
        this.activity = activity;
    }
}
