/*
 * Parses the platform's share answer into an error number and the three strings of its data
 * object. The fields are final and read directly.
 */
package com.bytedance.bdp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The platform's answer to a share request ({"err_no": 0, "data": {"token", "ug_url", "schema"}}).
 */
public final class ShareResponse {
    public final int errNo;
    public final String token;
    public final String ugUrl;
    public final String schema;

    private ShareResponse(int errNo, JSONObject data) {
        this.errNo = errNo;
        // A missing data object leaves all three null, and so does a missing key inside it.
        this.token = data == null ? null : data.optString("token", null);
        this.ugUrl = data == null ? null : data.optString("ug_url", null);
        this.schema = data == null ? null : data.optString("schema", null);
    }

    /** An answer that is not JSON, or lacks err_no, reads as err_no -1. */
    public static ShareResponse parse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            // A body that is not an object, such as "[]", throws JSONException and lands in the
            // catch.
            return new ShareResponse(json.optInt("err_no", -1), json.optJSONObject("data"));
        } catch (JSONException e) {
            return new ShareResponse(-1, null);
        }
    }
}
