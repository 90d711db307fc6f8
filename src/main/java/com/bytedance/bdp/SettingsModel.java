/*
 * Mutable holder for settings, vid info and context info plus an update time; buildResponse wraps
 * the first three as data with message "success" and caches the result.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsModel {
    public long updateTime;
    public String ctxInfos;
    public JSONObject settings;
    public JSONObject vidInfo;
    /**
     * Cache for buildResponse; once built, later setter calls do not change what buildResponse
     * returns.
     */
    public JSONObject result;

    public String getCtxInfos() {
        return this.ctxInfos;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setCtxInfos(String str) {
        this.ctxInfos = str;
    }

    public void setSettings(JSONObject jSONObject) {
        this.settings = jSONObject;
    }

    public void setUpdateTime(long j) {
        this.updateTime = j;
    }

    public void setVidInfo(JSONObject jSONObject) {
        this.vidInfo = jSONObject;
    }

    public JSONObject buildResponse() {
        JSONObject jSONObject = this.result;
        if (jSONObject != null) {
            return jSONObject;
        }
        // result is assigned before it is filled, so if a put throws, the partly filled object is
        // still cached and returned; null fields are left out, since JSONObject.put with a null
        // value removes the key.
        this.result = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("ctx_infos", this.ctxInfos);
            jSONObject2.put("vid_info", this.vidInfo);
            jSONObject2.put("settings", this.settings);
            this.result.put("data", jSONObject2);
            this.result.put("message", "success");
        } catch (JSONException unused) {
            AppBrandLogger.e("SettingsModel", "Create SettingsModel JSON object failed.");
        }
        return this.result;
    }

    public JSONObject getSettings() {
        return this.settings;
    }

    public JSONObject getVidInfo() {
        return this.vidInfo;
    }
}
