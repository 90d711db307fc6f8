/*
 * Retrofit contract for the task center: the full task list, a simpler list, daily sign-in with a
 * reward-ad follow-up, claims for task and red-packet rewards, a tuia reward ad and the
 * game-center list. Responses nest: a TasksResponse holds Tasks and Groups, and each Task can hold
 * SubTasks, PacketInfos and a SignInInfo. Reward claims return a TaskRewardRes with the new
 * balance plus an ad mode and ad code for a video ad.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface TasksServiceBackend {

    final class SubTask {
        public String name;
        public String reward;
        public String param0;
        public String param1;
        public String action;
        public String icon;
        public boolean hot;
    }

    /**
     * Top-level page data: the user's identity, balances sent as strings, and the tasks with their
     * groups.
     */
    final class TasksResponse {
        public String coins;
        public String rmb;
        public String note;
        public String readTime;
        public String todayCoins;
        public List<Task> tasks;
        public List<Group> groups;
        public String uid;
        public String avatar;
        public String nickname;
    }

    final class Group {
        public String name;
        public String button;
        public String action;
    }

    /**
     * One task row with display texts, flags, progress and two free parameters; nested lists hold
     * sub-tasks and red packets, and signInInfo holds sign-in data.
     */
    final class Task {
        public String type;
        public String title;
        public String coin;
        public String money;
        public String desc;
        public String button;
        public String group;
        public boolean enable;
        public boolean hot;
        public boolean hideButton;
        public int progress;
        public String param0;
        public String back;
        public String param1;
        public String action;
        public List<SubTask> tasks;
        public List<PacketInfo> packets;
        public SignInInfo signInInfo;
        public boolean done;
        public boolean requireAd;
        public int ver;
    }

    final class SimpleTasksResponse {
        public String title;
        public String button;
        public List<SimpleTask> tasks;
    }

    final class SimpleTask {
        public String param0;
        public String type;
        public String title;
        public String coin;
        public String money;
        public String desc;
        public String button;
        public int progress;
        public String action;
    }

    final class TuiaResponse {
        public int reward;
        public String message;
    }

    /**
     * Sign-in and its reward-ad follow-up share this reply, which carries a Task alongside the
     * reward and the balance.
     */
    final class SignInResponse {
        public int reward;
        public int balance;
        public int rewardAd;
        public Task task;
        //视频广告
        public int adMode;
        public String adCode;
    }

    /**
     * The same type is posted as the body of signInRewardAd and returned inside Task.
     */
    final class SignInInfo {
        public int days;
        public int begin;
        public List<String> coins;
    }

    final class PacketInfo {
        public String key;
        public String title;
        public String desc;
        public String reward;
        public String button;
        public int state;
    }

    /**
     * adOK is an int, sent in the JSON body with the task name and its two parameters.
     */
    final class TaskRewardReq {
        public String task;
        public String param0;
        public String param1;
        public int adOK;
    }

    final class TaskRewardRes {
        public int reward;
        public int balance;
        public boolean doubleReward;
        //视频广告
        public int adMode;
        public String adCode;
    }

    @GET("/tasks/")
    Call<TasksResponse> getTasks();

    @GET("/tasks/simple-tasks/")
    Call<SimpleTasksResponse> getSimpleTasks();

    @POST("/tasks/sign-in")
    Call<SignInResponse> signIn();

    @POST("/tasks/sign-in-reward-ad")
    Call<SignInResponse> signInRewardAd(@Body SignInInfo info);

    @POST("/tasks/update-calendar")
    Call<Void> updateCalendar();

    @POST("/tasks/task-reward")
    Call<TaskRewardRes> taskReward(@Body TaskRewardReq req);

    /**
     * Posts the whole PacketInfo as the body and gets back the same reply type as taskReward.
     */
    @POST("/tasks/redpacket-reward")
    Call<TaskRewardRes> redPacketReward(@Body PacketInfo packetInfo);

    @POST("/tasks/tuia-reward-ad")
    Call<TuiaResponse> tuiaRewardAd();

    /**
     * Game-center tasks reuse the TasksResponse shape of getTasks.
     */
    @GET("/tasks/game-center")
    Call<TasksResponse> getGameCenterTasks();


}
