/*
 * Fetches a paged list of ad tasks from an external ad-wall service with one GET call. Because the
 * annotation holds an absolute URL, Retrofit sends it there instead of to the client's base URL.
 * Every parameter is a query string value, and the reply is parsed into GetListRes, whose list
 * holds AdItem entries.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XianwanServiceBackend {

    class AdItem {
        public String imgurl;
        public String adname;
        public String showmoney;
        public String unit;
        public String appsize;
        public String stoptime;
        public String intro;
        public String pagename;
        public String issue;
        public String adid;
        public int adtype; // 广告形式（-1-体验形式 1-仅注册形式 2-仅激活形式 3-体验+注册/签到 4-体验+激活 5-其他任务形式（例如填写邀请码 7-APP推广列表（跳出里面的app） 8-小游戏推广 9-小程序推广 10-CPS推广
        public String adlink;
        public String magnitude;
        public String starttime;
        public String adnamecut;
        public String earnmoney;
        public String playtime;
        public String trialinfo;
        public String first_des;
        public String ustatus;
        /**
         * Held as an int, unlike the string-typed time fields above it.
         */
        public int stoptimsec;
        public int longMoney;

    }

    /**
     * Reply wrapper: status, msg and info sit beside the list of items for the requested page.
     */
    class GetListRes {
        public int status;
        public String msg;
        public String info;
        public String current_timestamp;
        public int ptype;
        public List<AdItem> list;
    }


    @GET("https://h5.17xianwan.com/adwall/api/quickEarnList")
    Call<GetListRes> getQuickEarnList(@Query("ptype") String ptype,
                                   @Query("deviceid") String deviceid,
                                   @Query("androidosv") String androidosv,
                                   @Query("msaoaid") String msaoaid,
                                   @Query("appid") String appid,
                                   @Query("appsign") String appsign,
                                   @Query("xwversion") String xwversion,
                                   @Query("keycode") String keycode,
                                   @Query("page") int page,
                                   @Query("pagesize") int pagesize
    );
}
