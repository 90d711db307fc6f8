// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a sign-in SDK: plain stand-in that talks to an installed
// WeChat app through intents as the SDK does, and answers false/not installed when WeChat is absent.
package com.tencent.mm.opensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the WeChat app id and package that the SDK reads when it sends a request. */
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
