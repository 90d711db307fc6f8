/*
 * Holds one subscription template id and an integer action code, answers whether the action counts
 * as accepted or effective, and writes both fields to JSON under the keys "tpl_id" and "action".
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSubscription {
    public String templateId;
    public int action;

    public UserSubscription() {
    }

    public UserSubscription(String templateId, int action) {
        this.templateId = templateId;
        this.action = action;
    }

    public String getTemplateId() {
        return templateId;
    }

    public boolean isAccepted() {
        // Only action 2 counts as accepted.
        return action == 2;
    }

    /**
     * Actions 2 and 3 are effective, so an action of 3 is effective but not accepted; every other
     * value is neither.
     */
    public boolean isEffective() {
        return action == 2 || action == 3;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("tpl_id", templateId);
            object.put("action", action);
        } catch (JSONException e) {
            AppBrandLogger.e("UserSubscribeAuthAction", "", e);
        }
        return object;
    }

    @Override
    public String toString() {
        return "UserSubscription{" +
                "tpl_id=" + templateId +
                ", action=" + action +
                '}';
    }
}
