/*
 * Link in a JsonArrayProcessor chain that keeps only template ids whose switch is on in
 * SubscribeMsgService; the next link is set in the constructor. Ids whose switch is off are
 * recorded as "reject" in the optional itemList. If no id remains, it reports code 4003 through
 * the callback and returns null.
 */
package com.bytedance.bdp;

import android.util.ArrayMap;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.subscribe.SubscribeMsgService;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONArray;

/**
 * 当前已经提供一系列开关，开关与 templateid 映射
 */
public class SubscribeMsgFilter2 extends JsonArrayProcessor {
    public SubscribeMsgFlow.Callback callback;

    public SubscribeMsgFilter2(SubscribeMsgFlow.Callback callback, JsonArrayProcessor processor) {
        this.callback = callback;
        this.setNext(processor);
    }

    @Override
    public JSONArray processArray(JSONArray jsonArray, ArrayMap<String, String> itemList) {
        if (jsonArray == null) {
            return null;
        }

        SubscribeMsgService subscribeMsgService = AppbrandApplicationImpl.getInstance().getService(SubscribeMsgService.class);
        // Without the service no switch can be checked, so the input array passes through
        // unfiltered.
        if (subscribeMsgService == null) {
            return jsonArray;
        }

        JSONArray result = new JSONArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            final String s = jsonArray.optString(i);
            if (subscribeMsgService.isTemplateMsgSwitchOn(s)) {
                result.put(s);
                AppBrandLogger.d("SubscribeMsgFilter", "template = " + s + " already switch on");
            } else {
                AppBrandLogger.d("SubscribeMsgFilter", "template = " + s + " already switch off");
                if (null != itemList) {
                    itemList.put(s, "reject");
                }
            }
        }

        // For example, ["a","b"] with both switches off leaves result empty, maps a and b to
        // "reject", and ends here with null.
        if (result.length() == 0) {
            AppBrandLogger.d("SubscribeMsgFilter", "all template switches all off");
            if (callback != null) {
                callback.onFilter(4003, "templates switches all off", null);
            }
            return null;
        }

        return result;
    }
}
