/*
 * Read-through view of the accepted sizes: every getter asks EPGlobalSettings.instance again, so a
 * later save is seen without rebuilding current.
 */
package com.bytedance.pangolin.empower;

/**
 * Accepted ad sizes for ad requests, read from the values EPManager.saveConfig stored.
 */
public class AdSizeConfig {
    public static final AdSizeConfig current = new AdSizeConfig();

    public float getExpressViewWidth() {
        return EPGlobalSettings.instance.getExpressViewAcceptedWidth();
    }

    public float getExpressViewHeight() {
        return EPGlobalSettings.instance.getExpressViewAcceptedHeight();
    }

    public int getImageWidth() {
        // Image sizes come back as int, while express view sizes come back as float.
        return EPGlobalSettings.instance.getImageAcceptedWith();
    }

    public int getImageHeight() {
        return EPGlobalSettings.instance.getImageAcceptedHeight();
    }
}
