/*
 * Holds the host's settings for starting the mini-game runtime and the ad SDKs. Builder collects
 * these settings, with defaults for the menus and ad sizes, and build() copies every Builder field
 * into a new EPConfig. EPManager.init hands the result on in several ways. saveConfig copies a
 * subset into EPGlobalSettings, and AdSdkInitializer takes the ad SDK configs. AppLogManager and
 * AppbrandInitializerImpl receive the whole object. All fields are public, so values can also be
 * set directly without the Builder.
 */
package com.bytedance.pangolin.empower;

import com.bykv.vk.openvk.TTVfConfig;
import com.bytedance.pangolin.empower.ad.callback.AdVideoEventCallback;
import com.bytedance.pangolin.empower.appbrand.callback.IMiniProcessCallback;
import com.bytedance.pangolin.empower.applog.IApplog;
import com.bytedance.sdk.openadsdk.TTAdConfig;

/**
 * 初始化小游戏的配置
 */
public class EPConfig {


    /**
     * Copied into EPGlobalSettings by EPManager.saveConfig. EPManager.check logs a reminder when
     * it is empty.
     */
    public String appId;//宿主的appId

    public String appName;
    public String hostAppName;
    /**
     * EPManager.init forwards this flag to EPLogger.setDebug after the rest of init has run.
     */
    public boolean debug;
    public IApplog applog;
    /**
     * 渠道
     */
    public String channel;
    /**
     * 奖励视频的id
     */
    public String excitingVideoId;
    /**
     * Set through Builder.gameCallback.
     */
    public IMiniProcessCallback iMiniProcessCallback;
    /**
     * 穿山甲初始化的配置项
     */
    public TTAdConfig ttAdConfig;

    public AdVideoEventCallback adVideoEventCallback;
    public com.bytedance.applog.m applogInitConfig;
    /**
     * 用于替换sslocal跳转协议的scheme
     */
    public String gameScheme;

    /**
     * Stays in EPConfig only, because saveConfig does not copy it into EPGlobalSettings.
     */
    public String did;


    /**
     * Copied into EPGlobalSettings by saveConfig. Defaults to false here and in the Builder.
     */
    public boolean enableEvent = false;

    public int versionCode;

    public boolean isHideShareMenu() {
        return hideShareMenu;
    }

    public boolean isHideFeedbackMenu() {
        return hideFeedbackMenu;
    }

    /**
     * A config made with new EPConfig() leaves both menus shown (false). A config made by the
     * Builder hides both by default.
     */
    public boolean hideShareMenu;
    public boolean hideFeedbackMenu;

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    /**
     * Copied into EPGlobalSettings. These are zero unless set, whereas the Builder default is 500
     * for each.
     */
    public float expressViewAcceptedWidth;
    public float expressViewAcceptedHeight;

    public int getImageAcceptedWith() {
        return imageAcceptedWith;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }

    /**
     * Copied into EPGlobalSettings. The Builder defaults are 1080 wide and 1920 high.
     */
    public int imageAcceptedWith;
    public int imageAcceptedHeight;
    public TTVfConfig ttVfConfig;

    /**
     * Stays in EPConfig, because saveConfig does not copy it.
     */
    public String authorities;

    /**
     * Leaves every field at its Java default: null objects, false flags and zero sizes.
     */
    public EPConfig() {

    }

    public String getAppName() {
        return "Pangle";
    }


    public com.bytedance.applog.m getApplogInitConfig() {
        return applogInitConfig;
    }

    public boolean isEnableEvent() {
        return enableEvent;
    }


    public String getAppId() {
        return appId;
    }


    public boolean isDebug() {
        return debug;
    }


    public String getChannel() {
        return channel;
    }


    public String getExcitingVideoId() {
        return excitingVideoId;
    }


    public IMiniProcessCallback getiMiniProcessCallback() {
        return iMiniProcessCallback;
    }


    /**
     * AdSdkInitializer passes this to TTAdSdk.init, and skips TTAdSdk setup when it is null.
     */
    public TTAdConfig getTtAdConfig() {
        return ttAdConfig;
    }


    public AdVideoEventCallback getAdVideoEventCallback() {
        return adVideoEventCallback;
    }


    public String getGameScheme() {
        return gameScheme;
    }


    public IApplog getApplog() {
        return applog;
    }


    public String getDid() {
        return did;
    }


    public String getHostAppName() {
        return hostAppName;
    }


    /**
     * AdSdkInitializer passes this to TTVfSdk.init only when the TTAdSdk config class is absent
     * and this value is not null.
     */
    public TTVfConfig getTtVfConfig() {
        return ttVfConfig;
    }


    public String getAuthorities() {
        return authorities;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Mutable builder with public fields and setters that return this for chaining. Values persist
     * across build() calls, so one Builder can produce several configs that share its settings.
     */
    public static class Builder {
        public String appId;
        public boolean debug;
        public String channel;
        public String hostAppName;
        public String excitingVideoId;
        public IMiniProcessCallback iMiniProcessCallback;
        public TTAdConfig ttAdConfig;
        public AdVideoEventCallback adVideoEventCallback;
        public IApplog applog;

        public String gameScheme;
        public com.bytedance.applog.m applogInitConfig;
        public boolean enableEvent;

        public String appName;
        public String did;
        public TTVfConfig ttVfConfig;
        public String authorities;
        public int versionCode;

        /**
         * 是否隐藏分享按钮
         */
        public boolean hideShareMenu = true;
        /**
         * Hidden by default, like hideShareMenu.
         */
        public boolean hideFeedbackMenu = true;
        /**
         * 广告view的可接受宽度
         */
        public float expressViewAcceptedWidth = 500;
        /**
         * 广告view的可接受高度
         */
        public float expressViewAcceptedHeight = 500;
        /**
         * The spelling imageAcceptedWith is used across EPConfig, its Builder and
         * EPGlobalSettings, so a rename must change all three together.
         */
        public int imageAcceptedWith = 1080;
        public int imageAcceptedHeight = 1920;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Declared private, so chained calls from outside EPConfig cannot use it. The public debug
         * field still carries the flag into build().
         */
        private Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder hostAppName(String hostAppName) {
            this.hostAppName = hostAppName;
            return this;
        }


        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder excitingVideoId(String excitingVideoId) {
            this.excitingVideoId = excitingVideoId;
            return this;
        }

        /**
         * Stores the callback that EPConfig later exposes through getiMiniProcessCallback.
         */
        public Builder gameCallback(IMiniProcessCallback iMiniProcessCallback) {
            this.iMiniProcessCallback = iMiniProcessCallback;
            return this;
        }

        public Builder gameScheme(String gameScheme) {
            this.gameScheme = gameScheme;
            return this;
        }


        /**
         * Upper-case setters such as this one and AdVideoEventCallback store the matching
         * lower-case field.
         */
        public Builder TTAdConfig(TTAdConfig ttAdConfig) {
            this.ttAdConfig = ttAdConfig;
            return this;
        }

        public Builder AdVideoEventCallback(AdVideoEventCallback adVideoEventCallback) {
            this.adVideoEventCallback = adVideoEventCallback;
            return this;
        }

        public Builder applog(IApplog applog) {
            this.applog = applog;
            return this;
        }

        public Builder did(String did) {
            this.did = did;
            return this;
        }

        public Builder enableEvent(boolean enableEvent) {
            this.enableEvent = enableEvent;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder applogInitConfig(com.bytedance.applog.m applogInitConfig) {
            this.applogInitConfig = applogInitConfig;
            return this;
        }

        public Builder versionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder hideShareMenu(boolean hideShareMenu) {
            this.hideShareMenu = hideShareMenu;
            return this;
        }

        public Builder hideFeedbackMenu(boolean hideFeedbackMenu) {
            this.hideFeedbackMenu = hideFeedbackMenu;
            return this;
        }

        public Builder expressViewAcceptedWidth(float expressViewAcceptedWidth) {
            this.expressViewAcceptedWidth = expressViewAcceptedWidth;
            return this;
        }

        public Builder expressViewAcceptedHeight(float expressViewAcceptedHeight) {
            this.expressViewAcceptedHeight = expressViewAcceptedHeight;
            return this;
        }

        public Builder imageAcceptedWith(int imageAcceptedWith) {
            this.imageAcceptedWith = imageAcceptedWith;
            return this;
        }

        public Builder imageAcceptedHeight(int imageAcceptedHeight) {
            this.imageAcceptedHeight = imageAcceptedHeight;
            return this;
        }

        public Builder ttVfConfig(TTVfConfig ttVfConfig) {
            this.ttVfConfig = ttVfConfig;
            return this;
        }

        public Builder authorities(String authorities) {
            this.authorities = authorities;
            return this;
        }

        /**
         * Each call returns a new EPConfig holding the current Builder values.
         */
        public EPConfig build() {
            // Object-valued fields such as SDK configs, callbacks and applog objects are assigned
            // by reference. The built config and the Builder therefore share those instances.
            EPConfig epConfig = new EPConfig();
            epConfig.appName = appName;
            epConfig.hostAppName = hostAppName;
            epConfig.debug = debug;
            epConfig.applog = applog;
            epConfig.channel = channel;
            epConfig.excitingVideoId = excitingVideoId;
            epConfig.appId = appId;
            epConfig.did = did;
            epConfig.gameScheme = gameScheme;
            epConfig.iMiniProcessCallback = iMiniProcessCallback;
            epConfig.ttAdConfig = ttAdConfig;
            epConfig.adVideoEventCallback = adVideoEventCallback;
            epConfig.applogInitConfig = applogInitConfig;
            epConfig.enableEvent = enableEvent;
            epConfig.versionCode = versionCode;
            epConfig.hideShareMenu = hideShareMenu;
            epConfig.hideFeedbackMenu = hideFeedbackMenu;
            epConfig.expressViewAcceptedWidth = expressViewAcceptedWidth;
            epConfig.expressViewAcceptedHeight = expressViewAcceptedHeight;
            epConfig.imageAcceptedWith = imageAcceptedWith;
            epConfig.imageAcceptedHeight = imageAcceptedHeight;
            epConfig.ttVfConfig = ttVfConfig;
            epConfig.authorities = authorities;
            return epConfig;
        }


    }
}
