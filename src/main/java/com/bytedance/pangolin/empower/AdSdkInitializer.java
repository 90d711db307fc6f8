/*
 * Initializes one Pangle ad SDK and warns when no rewarded video id is set. It detects which SDK
 * is on the classpath by trying to load that SDK's config class. Any Exception is logged and
 * swallowed, so a failed init never reaches the caller.
 */
package com.bytedance.pangolin.empower;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tt.miniapphost.AppbrandContext;

public class AdSdkInitializer {
    public static void initAdSdk(EPConfig epConfig) {
        try {
            Log.d("tma_empower_ad", "init ad ======== TTAdsdk 开始初始化");
            Application context = AppbrandContext.getInst().getApplicationContext();
            EPLogger.log("tma_empower_ad", "context ==null? " + (context == null));
            // TTAdSdk wins when both SDKs are present. If its config is null, neither SDK is
            // initialized, even when a TTVfConfig is set.
            if (isTtAdSdkPresent()){
                // 穿山甲广告管理平台接入初始化
                if (null != epConfig.getTtAdConfig()) {
                    TTAdSdk.init(context, epConfig.getTtAdConfig());
                }
            }else if(isTtVfSdkPresent()) {

                if (null != epConfig.getTtVfConfig()){
                    TTVfSdk.init(context, epConfig.getTtVfConfig());
                }
            }

            // This only logs. The empty id later becomes the fallback rit in
            // AdRequestHandler.requestRit.
            if (TextUtils.isEmpty(epConfig.getExcitingVideoId())) {
                EPLogger.info("tma_empower_ad", "激励视频id为空，请设置激励视频id  EPConfig.excitingVideoId");
            }


        } catch (Exception e) {
            EPLogger.log("tma_empower_ad", "init ad ======== exception");
            e.printStackTrace();
        }
    }

    /**
     * Runs Class.forName on every call and prints a stack trace when the class is missing.
     * EPManager.checkInit calls it before each launch.
     */
    public static boolean isTtAdSdkPresent(){
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdConfig");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isTtVfSdkPresent() {
        try {
            Class.forName("com.bykv.vk.openvk.TTVfConfig");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
