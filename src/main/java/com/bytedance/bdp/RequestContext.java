/*
 * A plain data holder for a request's path, app id, listener and extra JSON.
 */
package com.bytedance.bdp;

import org.json.JSONObject;

public class RequestContext {
    public String path;
    public String appId;
    public AdLoadModel listener;
    public JSONObject extraData;
}
