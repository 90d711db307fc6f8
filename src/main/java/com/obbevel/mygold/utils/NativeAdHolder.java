/*
 * Bundles an ATNativeAdView with a load time and a related ad object.
 */
package com.obbevel.mygold.utils;

import com.anythink.nativead.api.ATNativeAdView;

public class NativeAdHolder {
    public long loadTime;
    public ATNativeAdView adView;
    public com.anythink.nativead.api.h nativeAd;
}
