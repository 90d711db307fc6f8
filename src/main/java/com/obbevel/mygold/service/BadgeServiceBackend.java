/*
 * Retrofit API for badges. The GET returns badge groups and badges, each badge with a progress and
 * a status. The POST claims a badge and answers with the new balance, the reward and ad fields.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BadgeServiceBackend {
    class Group {
        public String name;
    }

    class Badge {
        public String id;
        public String name;
        public String button;
        public String image;
        public int progress;
        public String reward;
        public String group;
        public int status;
    }

    class GetBadgesRes {
        public List<Group> groups;
        public List<Badge> badges;
    }

    @GET("/badges/")
    Call<GetBadgesRes> getBadges();

    class GiveBadgeRes {
        public int balance;
        public int reward;
        public String adCode;
        public int adMode;
    }

    /**
     * Both the badge id and the adOK flag go as query parameters; the POST has no body.
     */
    @POST("/badges/")
    Call<GiveBadgeRes> giveBadge(@Query("id") String id, @Query("adOK") int adOK);
}
