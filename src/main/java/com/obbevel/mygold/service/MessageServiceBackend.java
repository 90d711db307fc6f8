/*
 * Retrofit contract for the inbox: four list endpoints, one per message kind, each paged by offset
 * and limit, and a summary call that returns one count per kind.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MessageServiceBackend {

    /**
     * One int count for each of the four lists: follow, comment, like and system.
     */
    class  info {
        public int followcount;
        public int commentcount;
        public int likecount;
        public int systemcount;
    }

    /**
     * All four list endpoints share this single item shape, which covers the author and target
     * user, video, image and comment fields.
     */
    class MessageRes{
        public int type;
        public String rid;
        public int state;
        public String content;
        public String key;
        public String img;
        public String date;
        public String avatar;
        public String author;
        public String title;
        public String video;
        public String stars;
        public int follow;
        public String uid;
        public String toauthor;
        public String sImg;
        public String touid;
        public String comment;
        public int like;
        public String toavatar;
        public String duration;
    }

    @GET("/imessage/likelist")
    Call<List<MessageRes>>  getlikelist(@Query("offset") int offset, @Query("limit") int limit);

    @GET("/imessage/commentlist")
    Call<List<MessageRes>> getcommentlist(@Query("offset") int offset, @Query("limit") int limit);

    @GET("/imessage/followlist")
    Call<List<MessageRes>> getfollowlist(@Query("offset") int offset, @Query("limit") int limit);

    @GET("/imessage/systemlist")
    Call<List<MessageRes>> getsystemlist(@Query("offset") int offset, @Query("limit") int limit);

    @GET("/imessage/all")
    Call<info> getall();
}
