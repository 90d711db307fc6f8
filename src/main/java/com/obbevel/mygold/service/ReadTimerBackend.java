/*
 * Retrofit contract for the read timer: starting and ending a timed read, reporting that a reward
 * ad completed or closed, and claiming an egg reward. All four v2 calls post a ReadRequest and
 * return a ReadTimerState, the same type that the request carries.
 */
package com.obbevel.mygold.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReadTimerBackend {
    final class EggRewardResponse {
        public int amount;
    }

    final class ReadRequest {
        public String content;
        public int pos;
        public ReadTimerState state;

        /**
         * Factory that fills all three fields in one call, since the class has only the implicit
         * no-argument constructor.
         */
        public static ReadRequest create(String content, int pos, ReadTimerState state) {
            ReadRequest request = new ReadRequest();
            request.content = content;
            request.pos = pos;
            request.state = state;
            return request;
        }
    }

    /**
     * 计时开始
     */
    @POST("/timer/read-v2")
    Call<ReadTimerState> read(@Body ReadRequest request);

    /**
     * 计时结束
     */
    @POST("/timer/report-v2")
    Call<ReadTimerState> report(@Body ReadRequest request);

    /**
     * 激励广告完成
     */
    @POST("/timer/complete-reward-ad-v2")
    Call<ReadTimerState> reportRewardAdComplete(@Body ReadRequest request);

    /**
     * 激励广告关闭
     */
    @POST("/timer/close-reward-ad-v2")
    Call<ReadTimerState> reportRewardAdClose(@Body ReadRequest request);

    @POST("/timer/egg-reward")
    Call<EggRewardResponse> reportEggReward();
}
