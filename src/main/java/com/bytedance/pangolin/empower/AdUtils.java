/*
 * Static helpers shared by the video ad handlers. They tell whether the running mini app is a
 * game, and they pack the ad unit and launch details into the JSON string sent as a slot's media
 * extra. They also fold ad SDK error codes into a few codes that are handed back to JS.
 */
package com.bytedance.pangolin.empower;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils {

    public static String getAppType() {
        return isGameApp() ? "micro_game" : "micro_app";
    }

    /**
     * False when no app info is loaded yet, so getAppType then yields "micro_app".
     */
    public static boolean isGameApp() {
        final AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        return appInfo != null && appInfo.isGame();
    }

    /**
     * 构建广告请求所需要的 extra 参数
     */
    public static String buildMediaExtra(final String adUnitId) {
        // Never throws: a JSONException is swallowed and the keys put so far are still serialized.
        // With no app info, the result carries only mp_ad_unit_id.
        JSONObject o = new JSONObject();
        try {
            o.put("mp_ad_unit_id", adUnitId);

            AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();

            if (appInfo != null) {
                o.put("mp_id", appInfo.appId);
                o.put("mp_param_for_special", getAppType());
                o.put("mp_scene", appInfo.scene);
                o.put("mp_launch_from", appInfo.launchFrom);
                o.put("mp_location", appInfo.location);
            }
        } catch (JSONException e) {
            // drop
        }
        return o.toString();
    }

    /**
     * Each listed code collapses into one of 1000, 1001, 1003 or 1004; for example, 40005 gives
     * 1001 and -3 gives 1004. Any unlisted code, such as 0, is returned unchanged.
     */
    public static int mapErrorCode(int code) {
        // code统一
        switch (code) {
            case 40029:
            case 50001:
            case 60001:
            case 60002:
            case 60007:
            case -1:
            case -2:
            case -5:
            case -6:
            case -7:
            case -8:
            case -9:
            case -10:
            case -11:
            case -12:
                return 1000;

            case 40000:
            case 40001:
            case 40002:
            case 40003:
            case 40004:
            case 40005:
            case 40006:
            case 40007:
            case 40008:
            case 40009:
            case 40010:
            case 40011:
            case 40012:
            case 40013:
            case 40014:
            case 40015:
            case 40016:
            case 40017:
            case 40018:
            case 40019:
            case 40021:
            case 40022:
            case 40023:
                return 1001;

            case -3:
            case -4:
            case 40020:
            case 40024:
                return 1004;

            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 40025:
                return 1003;
        }

        return code;
    }
}
