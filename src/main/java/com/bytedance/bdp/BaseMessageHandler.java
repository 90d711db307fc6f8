/*
 * Turns each call of an ad API into a MessageInfo before handing it to the subclass. handleApi is
 * final, so every subclass sees the same parsed fields. Strings and the extra object are taken as
 * given, and width and height are narrowed from any Number.
 */
package com.bytedance.bdp;

import org.json.JSONObject;

/**
 * An API on one of the page's ads (load, show, ...): handleRequest gets the ad as the call
 * describes it.
 */
public abstract class BaseMessageHandler extends AbstractApiHandler {
    public BaseMessageHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    public abstract void handleRequest(MessageInfo messageInfo, ApiInvokeInfo invokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        // The call is parsed once here, before handleRequest runs.
        handleRequest(new MessageInfo(apiInvokeInfo), apiInvokeInfo);
    }

    /** The ad's fields; one the call lacks (or gives in another type) is null. */
    public static final class MessageInfo {
        public final String id;
        public final String requestId;
        public final String type;
        public final String adUnitId;
        public final String appId;
        public final String scene;
        public final String launchFrom;
        public final String location;
        public final String style;
        public final String mode;
        public final Integer width;
        public final Integer height;
        public final JSONObject extra;

        public MessageInfo(ApiInvokeInfo info) {
            // A parameter of another type, such as a numeric id, is read as missing.
            id = (String) info.getParam("id", String.class);
            requestId = (String) info.getParam("requestId", String.class);
            type = (String) info.getParam("type", String.class);
            adUnitId = (String) info.getParam("adUnitId", String.class);
            appId = (String) info.getParam("appId", String.class);
            scene = (String) info.getParam("scene", String.class);
            launchFrom = (String) info.getParam("launchFrom", String.class);
            location = (String) info.getParam("location", String.class);
            style = (String) info.getParam("style", String.class);
            mode = (String) info.getParam("mode", String.class);
            Object w = info.getParam("width", Number.class);
            // Any numeric type is accepted. intValue drops a fraction, so 320.6 becomes 320.
            width = w == null ? null : ((Number) w).intValue();
            Object h = info.getParam("height", Number.class);
            // Read the same way as width.
            height = h == null ? null : ((Number) h).intValue();
            // Only a JSON object is kept; any other type reads as null.
            extra = (JSONObject) info.getParam("extra", JSONObject.class);
        }
    }
}
