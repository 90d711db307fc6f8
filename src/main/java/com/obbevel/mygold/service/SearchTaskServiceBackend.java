/*
 * Retrofit contract for the search task. getTaskInfo takes withWords as an int query parameter and
 * returns progress texts plus a list of search words. completePage posts the word, page title and
 * URL of a visited page, and gets back reward texts, a message and a done flag.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchTaskServiceBackend {

    final class SearchWord {
        public String word ;
        public String note;
        public int interval;
        public int flag;
        public String url;
    }

    final class TaskInfo {
        public String progressText;
        public String desc;
        public String reward;
        public int progress;
        public List<SearchWord> words;
    }

    final class CompleteReq {
        public String word;
        public String title;
        public String url;
    }

    final class CompleteRes {
        public String desc;
        public String reward;
        public String message;
        public boolean done;
    }

    @GET("/search-tasks/info")
    Call<TaskInfo> getTaskInfo(@Query("withWords") int withWords);

    @POST("/search-tasks/complete-page")
    Call<CompleteRes> completePage(@Body CompleteReq request);


}
