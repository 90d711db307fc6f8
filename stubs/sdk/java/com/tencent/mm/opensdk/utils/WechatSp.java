// Stand-in for WechatSp, which the app calls in the WeChat OpenSDK's package but the served OpenSDK
// (com.tencent.mm.opensdk:wechat-sdk-android 6.8.34, used for the rest) does not have: keeps the values.
package com.tencent.mm.opensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the WeChat app id and package that the app hands over. */
public final class WechatSp {
    private final SharedPreferences prefs;

    private WechatSp(Context context) {
        prefs = context.getSharedPreferences("wechat_sp", Context.MODE_PRIVATE);
    }

    public static WechatSp with(Context context) {
        return new WechatSp(context);
    }

    public void putWxAppIdValue(String value) {
        prefs.edit().putString("wx_app_id", value).apply();
    }

    public void putWxAppPkgValue(String value) {
        prefs.edit().putString("wx_app_pkg", value).apply();
    }

}
