// Stand-in for the Xianwan offer-wall SDK (com.xianwan), which no registry serves: plain stand-in that keeps
// the app id and secret the app hands it.
package com.xianwan.sdklibrary.helper;

import android.content.Context;

public final class XWAdSdk {
    static Context context;
    static String appId;
    static String appSecret;

    private XWAdSdk() {
    }

    public static void init(Context ctx, String id, String secret) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appId = id;
        appSecret = secret;
    }
}
