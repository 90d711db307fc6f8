/*
 * Base for permission-checked API handlers that take an event name and a JSON params object.
 * handleApi parses both from the invocation into EventParams. If either is missing or of the wrong
 * type, it sends that error as the callback result and stops; otherwise it passes the parsed
 * values to the subclass's onEvent.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;

import org.json.JSONObject;

public abstract class EventHandler extends PermissionApiHandler {
    public EventHandler(SandboxAppApiRuntime requestContext, ApiInfoEntity requestConfig) {
        super(requestContext, requestConfig);
    }

    public abstract void onEvent(EventParams eventParams, ApiInvokeInfo apiInvokeInfo);

    public final class EventParams {
        public final String eventName;
        public final JSONObject params;
        public ApiCallResult error = null;

        public EventParams(ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();

            Object object = apiInvokeInfo.getParam("eventName", String.class);
            if (object instanceof String) {
                eventName = (String) object;
            } else {
                eventName = null;
                // A null result means the key is absent, giving a "required" error; any other
                // non-String value gives a type error.
                if (object == null) {
                    error = ApiHandler.buildParamsIsRequired(apiName, "eventName");
                } else {
                    error = ApiHandler.buildParamTypeInvalid(apiName, "eventName", "String");
                }
            }

            // Both checks always run, so when both fields are bad the params error overwrites the
            // eventName one and only that is reported.
            object = apiInvokeInfo.getParam("params", JSONObject.class);
            if (object instanceof JSONObject) {
                params = (JSONObject) object;
            } else {
                params = null;
                if (object == null) {
                    error = ApiHandler.buildParamsIsRequired(apiName, "params");
                } else {
                    error = ApiHandler.buildParamTypeInvalid(apiName, "params", "JSONObject");
                }
            }
        }
    }

    @Override
    public final void handleApi(ApiInvokeInfo info) {
        EventParams eventParams = new EventParams(info);
        if (eventParams.error != null) {
            callbackResult(eventParams.error);
            return;
        }

        onEvent(eventParams, info);
    }
}
