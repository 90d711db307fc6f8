// Stand-in for the Pangle (ByteDance open ad) SDK, which no registry serves: the ad factory.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
