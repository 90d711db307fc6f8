/*
 * A process-wide singleton that holds the EPConfig values copied by EPManager.saveConfig, plus the
 * Application stored by saveApplication. Code without access to an EPConfig reads its settings
 * here. AdRequestHandler takes its fallback excitingVideoId from it, and EPManager.openFromSchema
 * takes its gameScheme. Until EPManager.init runs, every field holds its Java default (null, false
 * or zero). The fields are public and not synchronized.
 */
package com.bytedance.pangolin.empower;

import android.app.Application;

/**
 * 全局二次封装的设置类
 */

public class EPGlobalSettings {
    /**
     * Created eagerly when the class loads. The public constructor still allows separate
     * instances, but saveConfig only ever fills this one.
     */
    public static final EPGlobalSettings instance = new EPGlobalSettings();
    public String gameScheme;
    /**
     * Set by EPManager.saveApplication during init; null before that.
     */
    public Application application;


    public boolean enableEvent = false;

    public String getAppId() {
        return appId;
    }

    public void setExpressViewAcceptedHeight(float expressViewAcceptedHeight) {
        this.expressViewAcceptedHeight = expressViewAcceptedHeight;
    }

    public void setImageAcceptedHeight(int imageAcceptedHeight) {
        this.imageAcceptedHeight = imageAcceptedHeight;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDebug(boolean debug) {

    }

    public Application getApplication() {
        return application;
    }

    public void setExpressViewAcceptedWidth(float expressViewAcceptedWidth) {
        this.expressViewAcceptedWidth = expressViewAcceptedWidth;
    }

    public void setImageAcceptedWith(int imageAcceptedWith) {
        this.imageAcceptedWith = imageAcceptedWith;
    }

    /**
     * Every AdRequestHandler fallback delivers this value. If EPConfig had none, deliverRit
     * receives null.
     */
    public void setExcitingVideoId(String excitingVideoId) {
        this.excitingVideoId = excitingVideoId;
    }

    public void setGameScheme(String gameScheme) {
        this.gameScheme = gameScheme;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public String appId;
    public float expressViewAcceptedWidth;
    public float expressViewAcceptedHeight;

    public int imageAcceptedWith;
    public int imageAcceptedHeight;
    /**
     * 奖励视频的id
     */
    public String excitingVideoId;

    public EPGlobalSettings() {

    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }

    public int getImageAcceptedWith() {
        return imageAcceptedWith;
    }

    public String getExcitingVideoId() {
        return excitingVideoId;
    }

    public String getGameScheme() {
        return gameScheme;
    }

    public void setEnableEvent(boolean enableEvent) {
        this.enableEvent = enableEvent;
    }

    public boolean isEnableEvent() {
        return enableEvent;
    }
}
