/*
 * Declares three Retrofit POST calls for the step feature. Each sends the step count as a URL
 * query parameter with no request body and parses the same Walk reply. Walk carries counters, a
 * config list of WalkGold entries and a steplist of WalkList entries.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 步行服务访问
 */
public interface WalkServiceBackend {
    /**
     * JSON返回
     */
    class WalkGold {
        public int gold;
        public int step;
    }

    class WalkList {
        /**
         * 步数
         */
        public int step;
        /**
         * 是否已领取了，1:已领
         */
        public int used;
        /**
         * 若已领取，则有领到了多少奖励
         */
        public int gold;
    }

    class Walk {
        public int todaystep;
        public int walkdaysamount;
        public int needstep;
        public int amount;
        public int showamount;
        public int numbers;
        public int nextamount;
        public List<WalkGold> config;
        public List<WalkList> steplist;
        public int code;
    }

    @POST("/walk/begin")
    Call<Walk> begin(@Query("step") int step);

    @POST("/walk/rewardv2")
    Call<Walk> rewardv2(@Query("step") int step);


    @POST("/walk/reward")
    Call<Walk> reward(@Query("step") int step);
}
