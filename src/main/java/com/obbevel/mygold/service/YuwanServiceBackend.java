/*
 * Requests a recommended ad list from an external service with a single GET. The absolute URL in
 * the annotation makes Retrofit bypass the client's base URL. The reply's code and msg accompany a
 * data list of AdItem entries.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YuwanServiceBackend {
    class AdItem {

        public String avgReward;
        public String endTime;
        public boolean isPlaying;
        public String mediaCurrencyName;
        public String portraitPic;
        public String packageSize;
        public String adName;
        public String startTime;
        public int advertCateId;
        public int supportAndroidTen;
        public String taskTotalReward;
        public String appIcon;
        public int stageNum;
        public String promoteTitle;
        public String promotePic;
        public int stageId;

    }

    class GetListRes {
        public int code;
        public String msg;
        public List<AdItem> data;
    }


    @GET("https://yuwanapi.xinliangxiang.com/v2/advert-list/recommend")
    Call<GetListRes> getList(@Query("platform") int platform,
                          @Query("deviceIdentity") String deviceIdentity,
                          @Query("appId") int appId,
                          @Query("mediaUserId") int mediaUserId,
                          @Query("sign") String sign
    );
}
