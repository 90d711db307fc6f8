/*
 * Gives API handlers a base that passes the runtime and API info on to ApiHandlerBase, plus a
 * nested builder that collects app, device and user fields and wraps them as a JSON payload under
 * a single "data" key. Callers chain the setters (or assign the public fields directly) and then
 * call toEntity, which reads the fields at that moment, so every value must be set before it is
 * called.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;

public abstract class BaseCommonParams extends ApiHandlerBase {
    public BaseCommonParams(SandboxAppApiRuntime requestContext, ApiInfoEntity requestConfig) {
        super(requestContext, requestConfig);
    }

    /**
     * Holds no defaults: a field never set stays null and is written as null by toEntity.
     */
    public static final class CommonParamsBuilder {
        public String appId;
        public String deviceId;
        public String channel;
        public String osVersion;
        public String version;
        public String updateVersion;
        public String devicePlatform;
        public String userId;
        public Boolean isLogin;

        public static CommonParamsBuilder create() {
            return new CommonParamsBuilder();
        }

        /**
         * <pre>
         *     {
         *         "data": {
         *             "aid": appId,
         *             "did": did,
         *             "channel": channel,
         *             "osVersion": osVersion,
         *             "version": version,
         *             "updateVersion": updateVersion,
         *             "devicePlatform": devicePlatform,
         *             "uid": uid,
         *             "isLogin": isLogin
         *         }
         *     }
         * </pre>
         */
        public SandboxJsonObject toEntity() {
            // The inner keys do not all match the field names: appId becomes "aid", deviceId
            // becomes "did" and userId becomes "uid", while the other fields keep their own names.
            SandboxJsonObject detailEntity = new SandboxJsonObject();
            detailEntity.put("aid", appId);
            detailEntity.put("did", deviceId);
            detailEntity.put("channel", channel);
            detailEntity.put("osVersion", osVersion);
            detailEntity.put("version", version);
            detailEntity.put("updateVersion", updateVersion);
            detailEntity.put("devicePlatform", devicePlatform);
            detailEntity.put("uid", userId);
            // isLogin is a boxed Boolean, so "not set" is null rather than false.
            detailEntity.put("isLogin", isLogin);

            SandboxJsonObject entity = new SandboxJsonObject();
            // The inner object is nested in its toJson() form under "data", so the result has
            // exactly one top-level key.
            entity.put("data", detailEntity.toJson());
            return entity;
        }

        /**
         * Every setter overwrites only its own field and returns the same builder, so calling a
         * setter twice keeps the last value.
         */
        public CommonParamsBuilder setIsLogin(Boolean isLogin) {
            this.isLogin = isLogin;
            return this;
        }

        public CommonParamsBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public CommonParamsBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public CommonParamsBuilder setDevicePlatform(String devicePlatform) {
            this.devicePlatform = devicePlatform;
            return this;
        }

        public CommonParamsBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public CommonParamsBuilder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public CommonParamsBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public CommonParamsBuilder setUpdateVersion(String updateVersion) {
            this.updateVersion = updateVersion;
            return this;
        }

        public CommonParamsBuilder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
