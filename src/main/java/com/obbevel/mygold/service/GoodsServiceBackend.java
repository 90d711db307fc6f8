/*
 * Retrofit contract for the goods feed and its rewards: getGoods takes a position string and
 * returns a page of items plus a next value, and getReward posts an item id as a query parameter.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsServiceBackend {

    class Item {
        public String id;
        public String url;
        public String image;
        public String updatedTime;
        public String ticket;
        public String price;
        public String oriPrice;
        public String createdTime;
        public String name;
        public String avatar;
        public String pid;
        public String video;
    }

    class Response {
        public List<Item> data;
        /**
         * next is a string, the same type as the pos parameter that getGoods accepts.
         */
        public String next;
    }

    class GetRewardResponse {
        public String coins;
        public String desc;
        public boolean success;
        public String message;
    }

    @GET("/goods/")
    Call<Response> getGoods(@Query("pos") String pos);

    @POST("/goods/reward")
    Call<GetRewardResponse> getReward(@Query("id") String id);
}
