/*
 * Serves as the base for permission-checked API handlers that open a user profile. Each report
 * method builds a failure result named after getApiName(), with a fixed or prefixed message and
 * code 0, and passes it to callbackResult. The nested builder produces the JSON payload that
 * carries the follow state.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.tt.frontendapiinterface.ApiCallResult;

public abstract class AwemeProfileBase extends PermissionApiHandler {

    /**
     * The caller's text is prefixed, so "timeout" becomes "openAwemeUserProfile:timeout".
     */
    public final void reportOpenProfileFailure(String msg) {
        String func = getApiName();
        msg = String.format("openAwemeUserProfile:%s", msg);
        callbackResult(ApiCallResult.Builder.createFail(func, msg, 0).build());
    }

    public final void reportActivityNull() {
        String func = getApiName();
        String msg = String.format("activity is null");
        callbackResult(ApiCallResult.Builder.createFail(func, msg, 0).build());
    }

    public final void reportNotLogin() {
        String func = getApiName();
        String msg = String.format("not login");
        callbackResult(ApiCallResult.Builder.createFail(func, msg, 0).build());
    }

    public final void reportFeatureUnsupported() {
        String func = getApiName();
        String msg = String.format("feature is not supported in app");
        callbackResult(ApiCallResult.Builder.createFail(func, msg, 0).build());
    }

    public final void reportUidNull() {
        String func = getApiName();
        String msg = String.format("aweme uid is null");
        callbackResult(ApiCallResult.Builder.createFail(func, msg, 0).build());
    }

    public AwemeProfileBase(SandboxAppApiRuntime requestContext, ApiInfoEntity requestConfig) {
        super(requestContext, requestConfig);
    }

    /**
     * Setters return the builder so calls chain, as in create().setHasFollowed(true).build(). The
     * only field written to the result is hasFollowed, and it stays null if never set.
     */
    public static final class ProfileParamsBuilder {
        public Boolean hasFollowed;

        public static ProfileParamsBuilder create() {
            return new ProfileParamsBuilder();
        }

        public SandboxJsonObject build() {
            SandboxJsonObject res = new SandboxJsonObject();

            res.put("hasFollowed", hasFollowed);

            return res;
        }

        public ProfileParamsBuilder setHasFollowed(Boolean val) {
            hasFollowed = val;
            return this;
        }
    }
}
