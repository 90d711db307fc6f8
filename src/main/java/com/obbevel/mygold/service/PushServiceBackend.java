/*
 * Retrofit contract for push rewards and push registration. init and reward return balance, gold
 * and a code. openpush is sent from GetuiIntentService after a successful alias bind.
 * updatePushToken uploads the Getui token in a JSON body.
 */
package com.obbevel.mygold.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PushServiceBackend {
    class info {
        public int balance;
        public int gold;
        public int code;
    }

    final class UpdatePushTokenRequest {
        public String getuiToken;

        public UpdatePushTokenRequest(String getuiToken) {
            this.getuiToken = getuiToken;
        }
    }

    /**
     * The double flag goes as an int query parameter, not a boolean.
     */
    @POST("/pushmessages/reward")
    Call<info> reward(@Query("double") int doubleReward);

    @POST("/pushmessages/openpush")
    Call<Void> openpush();

    @POST("/pushmessages/info")
    Call<info> init();

    @POST("/push/tokens")
    Call<Void> updatePushToken(@Body UpdatePushTokenRequest request);
}
