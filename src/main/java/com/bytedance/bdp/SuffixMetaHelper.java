/*
 * Parses the platform suffix JSON into a SuffixMetaEntity and keeps per-key strings in the
 * appbrand_suffix_meta SharedPreferences. Storage failures are logged and turned into
 * mp_suffix_meta monitor events: service code 1000 comes from reportError, 1001 from a failed save
 * and 1002 from a failed removal. Each event carries the stack trace and the value involved.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.service.suffixmeta.SuffixMetaEntity;
import com.tt.miniapphost.AppBrandLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Meta 后缀辅助类
 */
public class SuffixMetaHelper {

    /**
     * 解析协议内容
     * 解析后缀协议内容，需要过滤掉无用协议内容
     * @param platformSuffix  后缀数据
     * @return {@link SuffixMetaEntity}
     */
    public static SuffixMetaEntity parse(JSONObject platformSuffix) {
        // optString gives an empty string when shield_page is absent.
        String shieldPageJson = platformSuffix.optString("shield_page");
        JSONArray shareChannelBlackArray = platformSuffix.optJSONArray("shareChannelBlackList");
        ArrayList<String> blackList = new ArrayList<>();
        if (shareChannelBlackArray != null) {
            try {
                int length = shareChannelBlackArray.length();
                for (int i = 0; i < length; i++) {
                    // Entries read as empty strings are skipped, and an exception partway through
                    // keeps whatever was collected before it.
                    String channelType = shareChannelBlackArray.optString(i);
                    if (!TextUtils.isEmpty(channelType)) {
                        blackList.add(channelType);
                    }
                }
            } catch (Exception e) {
                AppBrandLogger.e("SuffixMetaParser", e);
            }
        }
        SuffixMetaEntity entity = new SuffixMetaEntity();
        entity.shieldPage = shieldPageJson;
        entity.shareChannelBlackList = blackList;
        // Integer.MIN_VALUE marks a missing nativeOrH5, and likewise liveNativeOrH5 below, so that
        // a missing field can be told apart from 0.
        int nativeOrH5 =  platformSuffix.optInt("nativeOrH5", Integer.MIN_VALUE);
        entity.nativeOrH5 = nativeOrH5;
        platformSuffix.optInt("is_new", 0);
        int liveNativeOrH5 = platformSuffix.optInt("liveNativeOrH5", Integer.MIN_VALUE);
        entity.liveNativeOrH5 = liveNativeOrH5;
        String awemeUserId = platformSuffix.optString("aweme_user_id");
        entity.awemeUserId = awemeUserId;
        String awemeSecUserId = platformSuffix.optString("aweme_sec_user_id");
        entity.awemeSecUserId = awemeSecUserId;
        return entity;
    }

    /**
     * 移除某个 key 的某一条内容
     */
    public static void removeEntry(Context context, String key, String appId) {
        try {
            SharedPreferences sp = AppBrandUtils.getSharedPrefs(context, "appbrand_suffix_meta");
            // The stored value is a JSON object keyed by appId; an absent key yields an empty
            // string, which fails to parse and goes down the 1002 path just like a malformed
            // value.
            JSONObject metaDataJArray = new JSONObject(sp.getString(key, ""));
            metaDataJArray.remove(appId);
            // The object is written back without appId, and apply() saves asynchronously, so the
            // call returns before the write reaches disk.
            sp.edit().putString(key, metaDataJArray.toString()).apply();
        } catch (JSONException e) {
            AppBrandLogger.e("SuffixMetaStorage", e);
            String stackTrace = Log.getStackTraceString(e);
            JSONObject result = new JSONObject();
            try {
                result.put("errorMsg", stackTrace);
                result.put("propertyName", appId);
            } catch (JSONException je) {
                AppBrandLogger.e("SuffixMetaMonitor", je);
            }
            reportMonitor(1002, result);
        }
    }

    /**
     * 保存某个 key & value
     */
    public static void saveEntry(Context context, String key, String supplement) {
        try {
            SharedPreferences sp = AppBrandUtils.getSharedPrefs(context, "appbrand_suffix_meta");
            // A null SharedPreferences makes the save a silent no-op, while an exception from
            // getting or editing the preferences is reported as 1001 with the unsaved string.
            if (sp != null) {
                sp.edit().putString(key, supplement).apply();
            }
        } catch (Exception e) {
            AppBrandLogger.e("SuffixMetaStorage", e);
            String stackTrace = Log.getStackTraceString(e);
            JSONObject result = new JSONObject();
            try {
                result.put("errorMsg", stackTrace);
                result.put("originData", supplement);
            } catch (JSONException je) {
                AppBrandLogger.e("SuffixMetaMonitor", je);
            }
            reportMonitor(1001, result);
        }
    }

    /**
     * 上报监控
     */
    public static void reportMonitor(int service, JSONObject result) {
        try {
            // An exception from reporting is only logged, so the catch blocks that call this do
            // not get a second exception from it.
            MonitorReporter.report("mp_suffix_meta", service, result);
        } catch (Exception e) {
            AppBrandLogger.e("SuffixMetaMonitor", e);
        }
    }

    /**
     * 上报错误
     */
    public static void reportError(String e) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorMsg", e);
        } catch (JSONException je) {
            AppBrandLogger.e("SuffixMetaMonitor", je);
        }
        reportMonitor(1000, jsonObject);
    }
}
