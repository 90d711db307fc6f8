/*
 * Validates an array of subscription template ids as one step of a JsonArrayProcessor chain, with
 * the next processor set at construction. Each id is looked up through SubscribeMsgService, and
 * the array passes only if every id maps to a valid template. A single bad id rejects the whole
 * array, which is reported to the optional callback with code 1004 and signalled by returning
 * null.
 */
package com.bytedance.bdp;

import android.util.ArrayMap;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.subscribe.SubscribeMsgService;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONArray;

public class SubscribeMsgFilter extends JsonArrayProcessor {

    public SubscribeMessageRequest.FilterCallback callback;

    public SubscribeMsgFilter(SubscribeMessageRequest.FilterCallback callback, JsonArrayProcessor next) {
        this.callback = callback;
        this.setNext(next);
    }

    @Override
    public JSONArray processArray(JSONArray arr, ArrayMap<String, String> map) {
        // Null or empty input yields null without calling the callback.
        if (arr == null || arr.length() <= 0) {
            return null;
        }

        SubscribeMsgService subscribeMsgService = AppbrandApplicationImpl.getInstance().getService(SubscribeMsgService.class);
        // Without the service no check is possible, so the input array is returned unchanged.
        if(subscribeMsgService == null){
            return arr;
        }

        JSONArray result = new JSONArray();
        for (int i = 0; i < arr.length(); i++) {
            String id = arr.optString(i);
            TemplateMsgInfo info = subscribeMsgService.getTemplateMsgInfo(id);
            // Stops at the first missing or invalid template, so later ids are not looked up; for
            // example, ids [a, b, c] with b invalid return null after checking only a and b.
            if (info == null || !info.isValid()) {
                if (callback != null) {
                    callback.onFail(1004, "template not exist or invalid", null);
                }
                return null;
            }
            // Ids are copied in input order, so a passing result holds the same ids as the input.
            result.put(id);
        }

        if (result.length() == 0) {
            AppBrandLogger.d("SubscribeMsgFilter", "all template not exist or invalid");
            if (callback != null) {
                callback.onFail(1004, "template not exist or invalid", null);
            }
            return null;
        }

        return result;
    }
}
