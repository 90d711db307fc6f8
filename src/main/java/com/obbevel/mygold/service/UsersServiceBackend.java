/*
 * Declares the Retrofit calls for account endpoints, each a POST against the client's base URL:
 * device and WeChat login, SMS code sending, mobile binding, account deletion and a device-token
 * update. The nested request classes are sent as request bodies and the response classes are
 * filled from replies, all through public fields. Callers build the interface with Retrofit.create
 * and enqueue the returned Call, as the WeChat login handler in WXEntryActivity does.
 */
package com.obbevel.mygold.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UsersServiceBackend {
    /**
     * Built by the WeChat handler from the authorization code, the configured version string and
     * the one-shot force-relogin flag.
     */
    final class LoginRequest {
        public LoginRequest(String code, String ver, boolean force, String wxAppId) {
            this.code = code;
            this.ver = ver;
            this.force = force;
            this.wxAppId = wxAppId;
        }

        public String code;
        public String ver;
        public boolean force;
        public String wxAppId; //Wechat相关的app id
    }

    final class LoginResponse {
        public boolean isNew;
        public boolean success;
        public String cmGameAccount;
        public String message;
        public String error;
        public String token;
        public String uid;
        public String rmb;
    }

    @POST("/users/login-with-device")
    Call<LoginResponse> loginWithDevice();

    @POST("/users/login-with-wechat-v3")
    Call<LoginResponse> loginWithWechat(@Body LoginRequest request);

    final class BindMobileRequest {
        /**
         * Arguments arrive as mobile then code, the reverse of the field order.
         */
        public BindMobileRequest(String mobile, String code) {
            this.code = code;
            this.mobile = mobile;
        }

        public String code;
        public String mobile;
    }

    final class BindMobileResponse {
        public boolean success;
        public String message;
        public String error;
    }

    final class SendCodeRequest {
        public SendCodeRequest(String mobile) {
            this.mobile = mobile;
        }

        public String mobile;
    }

    @POST("/users/bind-mobile")
    Call<BindMobileResponse> bindMobile(@Body BindMobileRequest request);

    @POST("/users/send-code")
    Call<BindMobileResponse> sendCode(@Body SendCodeRequest request);

    @POST("/users/delete")
    Call<Void> deleteUser();

    final class UpdateAliYuncengRequest {
        public String deviceToken;
    }

    @POST("/users/ali-yunceng")
    Call<Void> updateAliYunceng(@Body UpdateAliYuncengRequest request);
}
