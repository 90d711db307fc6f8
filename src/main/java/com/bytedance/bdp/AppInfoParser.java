/*
 * Builds an AppInfoEntity from a JSON object by copying its fields one by one with the opt
 * getters, so a missing key becomes an empty string or zero rather than an error. Ad entries are
 * turned into AdModel objects through AdModel.fromJson, and package URLs are copied in their JSON
 * order. Each call returns a new entity and keeps no state of its own.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.option.ad.AdModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Deprecated
 */
@Deprecated
public class AppInfoParser {


    /**
     * 将应用相关信息进行初始化
     */
    public static AppInfoEntity parseAppInfo(JSONObject jsonObject) {

        AppInfoEntity appConfig = new AppInfoEntity();

        appConfig.type = jsonObject.optInt("type");

        JSONArray adArray = jsonObject.optJSONArray("adArray");

        ArrayList<AdModel> adArrayList = new ArrayList<>();

        // If adArray is absent, adArray.length() throws and the empty catch leaves the list empty.
        // If one entry fails to convert, the entries parsed before it are kept and the rest are
        // skipped.
        try {
            for (int i = 0; i < adArray.length(); i++) {
                AdModel model = AdModel.fromJson(adArray.getJSONObject(i).toString());
                adArrayList.add(model);
            }
        } catch (Exception e) {

        }
        // The list is assigned even when it is empty, so adModelList is never null after parsing.
        appConfig.adModelList = adArrayList;

        appConfig.adSiteVersionFromMeta = jsonObject.optString("adSiteVersionFromMeta");

        //基础数据类
        appConfig.appId = jsonObject.optString("appId");
        appConfig.appName = jsonObject.optString("appName");
        // The package addresses, in the order they are tried; none when the JSON has no list.
        JSONArray appUrls = jsonObject.optJSONArray("appUrls");
        appConfig.appUrls = new ArrayList<>();
        // The null check in the loop condition means a missing array gives an empty list, not
        // null.
        for (int i = 0; appUrls != null && i < appUrls.length(); i++) {
            appConfig.appUrls.add(appUrls.optString(i));
        }

        //启动相关
        appConfig.launchFrom = jsonObject.optString("launchFrom");
        appConfig.scene = jsonObject.optString("scene");
        appConfig.location = jsonObject.optString("location");

        //版本相关
        appConfig.version = jsonObject.optString("version");
        // versionState and versionCode fall back to 0 when the key is absent or not a number.
        appConfig.versionState = jsonObject.optInt("versionState");
        appConfig.versionCode = jsonObject.optInt("versionCode");
        appConfig.versionType = jsonObject.optString("versionType");

        appConfig.session = jsonObject.optString("session");

        appConfig.adSiteVersionFromSchema = jsonObject.optString("adSiteVersionFromSchema");
        appConfig.bdpLaunchQuery = jsonObject.optString("bdpLaunchQuery");
        appConfig.bdpLog = jsonObject.optString("bdpLog");
        appConfig.icon = jsonObject.optString("icon");

        appConfig.privacyPolicyUrl = jsonObject.optString("privacyPolicyUrl");
        appConfig.ttId = jsonObject.optString("ttId");
        appConfig.shareTicket = jsonObject.optString("shareTicket");
        appConfig.shareLevel = jsonObject.optInt("shareLevel");
        appConfig.scene = jsonObject.optString("scene");
        appConfig.subScene = jsonObject.optString("subScene");
        appConfig.adSiteVersionFromMeta = jsonObject.optString("adSiteVersionFromMeta");
        appConfig.domains = jsonObject.optString("domains");
        // authPass uses the same 0 fallback.
        appConfig.authPass = jsonObject.optInt("authPass");
        appConfig.roomId = jsonObject.optString("roomId");

        appConfig.session = jsonObject.optString("session");
        appConfig.md5 = jsonObject.optString("md5");
        return appConfig;
    }
}
