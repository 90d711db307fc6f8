/*
 * Retrofit contract for user videos and profiles: editing the profile, getting upload URLs,
 * registering an uploaded video, following, liking, listing videos and users, searching and
 * commenting. Video lists decode into FeedVideoItem and comments into CommentItem. Follow, like
 * and comment calls send everything, including a time value, as query parameters, even on POST.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UgcVideoServiceBackend {

    /**
     * The user's own profile, as returned by userinfo; sex is an int.
     */
    class ProfileRes {
        public String city;
        public String avatar;
        public String desc;
        public String province;
        public String birthday;
        public String phone;
        public String country;
        public String uid;
        public int sex;
        public String author;
    }

    /**
     * Another user's profile from getProfile; follow, follower and stars arrive as strings.
     */
    class GetProfileRes {
        public int state;
        public String avatar;
        public String desc;
        public String video;
        public String follow;
        public String nickname;
        public String stars;
        public String follower;
    }

    /**
     * Both editdesc and editauthor return this type, so a description edit also decodes into
     * author and code.
     */
    class EditAuthorRes {
        public String author;
        public int code;
    }
    class EditAvatarRes {
        public String avatar;
        public int code;
    }

    class SearchRes {
        public int follow;
        public String followers;
        public String author;
        public String uid;
        public String avatar;
        public String stars;
    }

    @GET("/editprofile/info")
    Call<ProfileRes> userinfo();

    @POST("/editprofile/desc")
    Call<EditAuthorRes> editdesc(@Query("desc") String  desc);

    @POST("/editprofile/author")
    Call<EditAuthorRes> editauthor(@Query("author") String  author);

    /**
     * Takes no arguments, so no image data travels in this request itself.
     */
    @POST("/editprofile/avatar")
    Call<EditAvatarRes> editavatar();
    //视频上传
    class  CreateVideoRes{
        public String vid;
        public String id;
    }

    class  CreateVideoReq{
        public String title;
        public long duration;
        public String filename;
    }

    /**
     * An upload target, the URL plus the content type to use, shared by the video and image
     * upload-path calls.
     */
    class GetUploadPathRes{
        public String url;
        public String contentType;
    }

    @GET("/upload/upload-path")
    Call<GetUploadPathRes> getUploadPath(@Query("extName") String extName);

    @GET("/editprofile/upload-path")
    Call<GetUploadPathRes> getImgUploadPath(@Query("extName") String extName);

    /**
     * Registers a video by title, duration as a long and file name, and returns two ids, vid and
     * id.
     */
    @POST("/upload/create")
    Call<CreateVideoRes> createVideo(@Body CreateVideoReq req);

    @POST("/follows/follow")
    Call<Void> follow(@Query("touid") String touid, @Query("vid") String vid, @Query("rid") String rid, @Query("time") long time);

    @POST("/follows/unfollow")
    Call<Void> unFollow(@Query("touid") String touid, @Query("vid") String vid, @Query("rid") String rid, @Query("time") long time);

    @POST("/likes/like")
    Call<Void> like(@Query("vid") String vid, @Query("rid") String rid, @Query("time") long time);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the path of the base
     * URL, while the other paths here resolve from the host root.
     */
    @POST("likes/unlike")
    Call<Void> unLike(@Query("vid") String vid, @Query("rid") String rid, @Query("time") long time);

    //用户信息
    @GET("/follows/info")
    Call<GetProfileRes> getProfile(@Query("touid") String touid);

    //视频列表
    @GET("/upload/listpass")
    Call<List<FeedVideoItem>> getUserVideos(@Query("touid") String touid, @Query("offset") int offset, @Query("limit") int limit);
    //我的关注
    @GET("/follows/videolist")
    Call<List<FeedVideoItem>> getMyFollow(@Query("offset") int offset, @Query("limit") int limit);

    //用户列表
    @GET("/follows/list")
    Call<List<SearchRes>> getUserList(@Query("touid") String touid, @Query("offset") int offset, @Query("limit") int limit, @Query("kind") int kind);

    //喜欢的视频
    @GET("/likes/list")
    Call<List<FeedVideoItem>> getUserLikes(@Query("touid") String touid, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Takes no parameters and returns the same SearchRes user shape as searchList.
     */
    @GET("/searches/hotlist")
    Call<List<SearchRes>>  hotList();

    @GET("/searches/hotvideolist")
    Call<List<FeedVideoItem>> hotVideoList();


    @POST("/searches/find")
    Call<List<SearchRes>> searchList(@Query("uuid") String uuid ,@Query("content") String content, @Query("offset")int offset, @Query("limit")int limit, @Query("kind")int kind);

    /**
     * Same endpoint and parameters as searchList; only the decoded type differs (video items
     * instead of users), so the server's reply for the given kind has to match the method called.
     */
    @POST("/searches/find")
    Call<List<FeedVideoItem>> searchvideoList(@Query("uuid") String uuid ,@Query("content") String content, @Query("offset")int offset, @Query("limit")int limit, @Query("kind")int kind);

    //评论
    @GET("/comments/list")
    Call<List<CommentItem>> getCommentList(@Query("vid") String vid, @Query("offset")int offset, @Query("limit")int limit);


    /**
     * Every comment field, the text included, goes in the query string rather than a body; touid,
     * rowid, index, rid and state are passed through as given.
     */
    @POST("/comments/create")
    Call<CommentItem> createComment(@Query("comment") String comment, @Query("touid") String touid, @Query("vid") String vid, @Query("rowid") String rowid, @Query("index") int index, @Query("rid") String rid,
                               @Query("time") long time, @Query("state") int state);


}
