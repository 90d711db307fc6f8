/*
 * Builder assembles the reply JSON: it copies the data fields, then writes errMsg from the API
 * name, outcome and optional message, and errCode when one was set. ApiCallResult only wraps the
 * finished object and serialises it.
 */
package com.tt.frontendapiinterface;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The result of a JS API call as the mini app receives it: a JSON object whose "errMsg" is
 * "<api>:ok" or "<api>:fail[ message]", plus the call's data fields.
 */
public class ApiCallResult {
    private final JSONObject json;

    private ApiCallResult(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class Builder {
        private final String apiName;
        private final boolean ok;
        private String message;
        private JSONObject data;
        /**
         * Boxed so that null means the result carries no errCode key.
         */
        private Integer errorCode;

        private Builder(String apiName, boolean ok) {
            this.apiName = apiName;
            this.ok = ok;
        }

        public static Builder createOk(String apiName) {
            return new Builder(apiName, true);
        }

        public static Builder createFail(String apiName) {
            return new Builder(apiName, false);
        }

        /** A failure: the API is not served here. */
        public static Builder createUnsupported(String apiName) {
            return createFail(apiName).appendMessage("api not supported");
        }

        /**
         * A failure with its message and error code ("errCode" in the result).
         */
        public static Builder createFail(String apiName, String message, int errorCode) {
            // Sets the fields directly; the result equals
            // createFail(apiName).appendMessage(message) plus the code.
            Builder builder = new Builder(apiName, false);
            builder.message = message;
            builder.errorCode = errorCode;
            return builder;
        }

        /**
         * Overwrites any earlier message instead of adding to it.
         */
        public Builder appendMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder appendThrowable(Throwable throwable) {
            // Throwable.toString gives the class name, then ": " and the message when there is
            // one.
            this.message = throwable.toString();
            return this;
        }

        public Builder setData(JSONObject data) {
            this.data = data;
            return this;
        }

        public ApiCallResult build() {
            JSONObject json = new JSONObject();
            try {
                if (data != null) {
                    Iterator<String> keys = data.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // opt copies references, so nested objects are shared with the caller's
                        // data.
                        json.put(key, data.opt(key));
                    }
                }
                // Written after the data copy, so errMsg and errCode override data keys of the
                // same name. Example: createFail("getLocation").appendMessage("auth deny") gives
                // errMsg "getLocation:fail auth deny"; with a null or empty message it is just
                // "getLocation:fail".
                String errMsg = apiName + (ok ? ":ok" : ":fail");
                if (!TextUtils.isEmpty(message)) {
                    errMsg += " " + message;
                }
                json.put("errMsg", errMsg);
                if (errorCode != null) {
                    json.put("errCode", errorCode);
                }
            } catch (JSONException e) {
                // Keys come from a JSONObject and the message is a string: nothing to refuse.
            }
            return new ApiCallResult(json);
        }

        /** The result's JSON text. */
        @Override
        public String toString() {
            // Builds a fresh result on each call.
            return build().toString();
        }
    }
}
