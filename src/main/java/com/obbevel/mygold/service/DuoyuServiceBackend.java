/*
 * Retrofit API for a third-party paged list of earn ads. The absolute URL in @GET overrides the
 * base URL of the Retrofit instance it is created from. The snake_case fields in AdItem and
 * GetListRes match the JSON keys directly, since none is renamed.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DuoyuServiceBackend {
    class AdItem {
        public int advert_id;
        public String fast_earn_price_desc;
        public String isbn;
        public String limit_new_price;
        public int line_status;
        public String new_play_txt;
        public String package_url;
        public String period;
        public String product_icon;
        public String product_introduction;
        public String title;
        public int cid;
        public int serve_end;
        public int serve_start;
    }

    /**
     * Response envelope: status_code and message come with the data list of ads.
     */
    class GetListRes {
        public int status_code;
        public String message;
        public List<AdItem> data;
    }

    /**
     * 获取玩赚广告列表
     * @param mediaId 媒体id
     * @param userId 用户id
     * @param page 页码
     * @param sign 签名
     */
    @GET("https://api.ads66.com/api/fast_earn")
    Call<GetListRes> getQuickEarnList(@Query("media_id") String mediaId,
                                      @Query("user_id") String userId,
                                      @Query("device_ids") String deviceIds,
                                      @Query("device_type") String deviceType,
                                      @Query("page") int page,
                                      @Query("size") int size,
                                      @Query("sign") String sign);
}
