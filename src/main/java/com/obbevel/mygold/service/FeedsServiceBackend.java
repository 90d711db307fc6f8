/*
 * Retrofit API for short-video feeds. The v2 call returns a plain list for a uuid. The v3 call
 * also takes a kind and returns the items together with the list of kinds.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FeedsServiceBackend {

    /**
     * 获取小视频列表
     */
    @GET("/feeds/v2")
    Call<List<FeedVideoItem>> getFeeds(@Query("uuid") String uuid);

    class FeedKind {
        public String id;
        public String name;
    }

    class GetFeedsWithKindRes {
        public List<FeedVideoItem> items;
        public List<FeedKind> kinds;
    }

    /**
     * 获取小视频列表
     */
    @GET("/feeds/v3")
    Call<GetFeedsWithKindRes> getFeedsWithKind(@Query("uuid") String uuid, @Query("kind") String kind);


}
