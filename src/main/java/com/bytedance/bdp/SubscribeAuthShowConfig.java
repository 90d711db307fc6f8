/*
 * Holds a title, a subtitle and a show-always flag read from a JSON object under the keys "title",
 * "sub_title" and "show_always", and toJson writes them back under the same keys.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeAuthShowConfig {
    public String title;
    public String subTitle;
    public boolean showAlways;

    public SubscribeAuthShowConfig() {
    }

    public SubscribeAuthShowConfig(JSONObject showConfigJson) {
        // A null object leaves title and subTitle null and showAlways false. A missing key gives
        // "" for the strings and false for the flag, as optString and optBoolean do.
        if (showConfigJson != null) {
            title = showConfigJson.optString("title");
            subTitle = showConfigJson.optString("sub_title");
            showAlways = showConfigJson.optBoolean("show_always");
        }
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setShowAlways(boolean showAlways) {
        this.showAlways = showAlways;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowAlways() {
        return showAlways;
    }

    public JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a config built from no
            // JSON writes out only "show_always".
            jsonObject.put("title",title);
            jsonObject.put("sub_title",subTitle);
            jsonObject.put("show_always",showAlways);
        } catch (JSONException e) {
            AppBrandLogger.e("SubscribeAuthShowConfig","",e);
        }
        return jsonObject;
    }
}
