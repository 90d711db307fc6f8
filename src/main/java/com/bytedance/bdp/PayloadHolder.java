/*
 * Plain data holder for a type, a name, JSON params and a JSON list.
 */
package com.bytedance.bdp;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayloadHolder {
    public String type;
    public JSONObject params;
    public String name;
    public JSONArray list;
}
