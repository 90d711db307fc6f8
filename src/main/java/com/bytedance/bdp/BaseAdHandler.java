/*
 * Turns each call of a download-ad API into an ApiRequest before handing it to the subclass.
 * handleApi is final, so every subclass sees the same parsed fields. Numbers are read as any
 * Number and narrowed to the declared type; strings and the extra object are taken as given.
 */
package com.bytedance.bdp;

import org.json.JSONObject;

/**
 * An API on a download ad of the page (its status): handle gets the ad as the call describes it.
 */
public abstract class BaseAdHandler extends AbstractApiHandler {
    public BaseAdHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfo) {
        super(runtime, apiInfo);
    }

    public abstract void handle(ApiRequest apiRequest, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        // The request is parsed once here, before handle runs, so a subclass never reads raw
        // parameters for these fields.
        handle(new ApiRequest(apiInvokeInfo), apiInvokeInfo);
    }

    /** The ad's fields; one the call lacks (or gives in another type) is null. */
    public static final class ApiRequest {
        public final Long adId;
        public final String logExtra;
        public final String downloadUrl;
        public final String packageName;
        public final String appName;
        public final String appIcon;
        public final String openUrl;
        public final String webUrl;
        public final String webTitle;
        public final String eventTag;
        public final Integer versionCode;
        public final Integer adType;
        public final JSONObject extra;

        public ApiRequest(ApiInvokeInfo info) {
            // Any numeric type is accepted. A value with a fraction is cut by longValue, so 7.9
            // becomes 7.
            Object id = info.getParam("adId", Number.class);
            adId = id == null ? null : ((Number) id).longValue();
            logExtra = (String) info.getParam("logExtra", String.class);
            downloadUrl = (String) info.getParam("downloadUrl", String.class);
            packageName = (String) info.getParam("packageName", String.class);
            appName = (String) info.getParam("appName", String.class);
            appIcon = (String) info.getParam("appIcon", String.class);
            openUrl = (String) info.getParam("openUrl", String.class);
            webUrl = (String) info.getParam("webUrl", String.class);
            webTitle = (String) info.getParam("webTitle", String.class);
            eventTag = (String) info.getParam("eventTag", String.class);
            Object code = info.getParam("versionCode", Number.class);
            // Narrowed with intValue: 3.0 becomes 3, and a value beyond the int range wraps.
            versionCode = code == null ? null : ((Number) code).intValue();
            Object type = info.getParam("adType", Number.class);
            // Read the same way as versionCode, truncating any fraction.
            adType = type == null ? null : ((Number) type).intValue();
            // Only a JSON object is kept here; a string holding JSON is not parsed.
            extra = (JSONObject) info.getParam("extra", JSONObject.class);
        }
    }
}
