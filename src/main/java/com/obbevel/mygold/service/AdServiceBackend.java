/*
 * Retrofit interface with one POST endpoint. Its request and response classes are plain field
 * holders carried in the body.
 */
package com.obbevel.mygold.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Rewards granted for watching an ad.
 */
public interface AdServiceBackend {

    /**
     * Both fields are filled in by the caller before the request is sent.
     */
    final class ShipDoubleRewardReq {
        public int amount;
        public String scene;
    }

    /**
     * amount is the extra coins credited, balance the new total.
     */
    final class ShipDoubleRewardRes {
        public int amount;
        public int balance;
    }

    /**
     * Doubles the reward of amount coins just shown in scene, after its reward ad was watched.
     */
    @POST("/ads/ship-double-reward")
    Call<ShipDoubleRewardRes> shipDoubleReward(@Body ShipDoubleRewardReq request);
}
