/*
 * Ad kinds for mini apps and mini games, each carrying a string type read through getStrType.
 */
package com.tt.option.ad;

/**
 * 广告类型
 */
public enum AdType {

    // 小程序
    APP_BANNER("banner"),
    /**
     * Strings repeat: "banner" is shared by three constants and "video" and "interstitial" by two
     * each, so a string cannot be mapped back to a single constant.
     */
    APP_FEED("banner"),
    APP_EXCITING_VIDEO("video"),
    APP_VIDEO_PATCH_AD_PRE("preRollAd"),
    APP_VIDEO_PATCH_AD_POST("postRollAd"),
    APP_INTERSTITIAL("interstitial"),

    // 小游戏
    GAME_BANNER("banner"),
    GAME_EXCITING_VIDEO("video"),
    GAME_INTERSTITIAL("interstitial");

    public String strType;

    AdType(String type) {
        this.strType = type;
    }

    public String getStrType() {
        return strType;
    }
}
