/*
 * Declares the Retrofit service for games: binding an account, fetching task progress, claiming a
 * reward by id and reporting play time. The nested classes are the JSON request and response
 * shapes. Every path here starts with a slash, so Retrofit resolves it against the host root of
 * the base URL.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GamesServiceBackend {
    class GetRewardReq {
        public int id;
    }
    /**
     * A reward reply also embeds a full TasksResponse, the same shape that getTasks returns.
     */
    class GetRewardRes {
        public int amount;
        public int balance;
        public boolean doubleReward;
        public TasksResponse tasks;
    }

    class ReportGameTimeReq {
        public int time;
        public String game;
    }

    class ReportGameTimeRes {
        public int total;
    }

    class BindAccountReq {
        public String account;
    }

    class State {
        public String name;
        public String reward;
        public int status;
    }

    class TasksResponse {
        public String title;
        public String desc;
        public List<State> progress;
    }

    @POST("/games/bind-user")
    Call<Void> bindUser(@Body BindAccountReq req);

    @GET("/games/tasks")
    Call<TasksResponse> getTasks();

    @POST("/games/reward")
    Call<GetRewardRes> getReward(@Body GetRewardReq req);

    @POST("/games/timer")
    Call<ReportGameTimeRes> reportGameTime(@Body ReportGameTimeReq req);
}
