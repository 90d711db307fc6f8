/*
 * Parses the argument string once, in the constructor, and keeps the parsed object. getParam gives
 * typed access to it, and answer passes the reply to the callback the caller supplied.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.frontendapiinterface.ApiCallResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call of the app's script: the API's name, its arguments (a JSON object) and where its answer
 * goes. Arguments that are not a JSON object count as none.
 */
public final class ApiInvokeInfo {
    /** Takes the call's answer. */
    public interface Callback {
        void onResult(ApiCallResult result);
    }

    private final String apiName;
    private final String args;
    private final JSONObject params;
    private final Callback callback;

    public ApiInvokeInfo(String apiName, String args, Callback callback) {
        this.apiName = apiName;
        this.args = args;
        this.callback = callback;
        JSONObject parsed;
        try {
            // Null or empty args give an empty object. Malformed JSON, or a JSON array such as
            // "[1]" (which JSONObject rejects), also falls back to empty, so params is never null.
            parsed = TextUtils.isEmpty(args) ? new JSONObject() : new JSONObject(args);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        this.params = parsed;
    }

    public String getApiName() {
        return apiName;
    }

    public String getArgs() {
        // The raw text as given, kept even when it failed to parse.
        return args;
    }

    public JSONObject getParams() {
        return params;
    }

    /** Who the call is about: its arguments, which name it (e.g. the ad an ad call is for). */
    public CallInfo getCallInfo() {
        // Wraps the same params object rather than a copy, so a change made through either one is
        // seen by both.
        return new CallInfo(params);
    }

    /** The call's identity: the argument object that names what it is about. */
    public static final class CallInfo {
        private final JSONObject id;

        CallInfo(JSONObject id) {
            this.id = id;
        }

        public JSONObject getId() {
            return id;
        }
    }

    /** The argument when it is of that type (a JSON number for Number types), else null. */
    public Object getParam(String name, Class<?> type) {
        Object value = params.opt(name);
        // An explicit JSON null reads as absent, the same as a missing key.
        if (value == JSONObject.NULL) {
            return null;
        }
        // The exact Java type matters: org.json holds 5 as an Integer, so getParam("n",
        // Long.class) gives null, while Number.class or Integer.class give 5.
        return type.isInstance(value) ? value : null;
    }

    /**
     * True when the bridge hands binary data as raw values; a text bridge (JSON) hands it as
     * base64, as this runtime's engine does.
     */
    public boolean isValueEncoded() {
        return false;
    }

    /** Sends the call's answer. */
    public void answer(ApiCallResult result) {
        callback.onResult(result);
    }
}
