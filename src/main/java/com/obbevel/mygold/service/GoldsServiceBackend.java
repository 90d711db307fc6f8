/*
 * Retrofit contract for the gold and cash account: the balance, order history in two versions, the
 * withdrawal options and the withdrawal request itself. Orders are paged by a start offset and a
 * page size, both passed as query parameters.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoldsServiceBackend {

    final class AccountInfo {
        public int rmb;
        public int golds;
        public String note;
    }

    final class Order {
        /**
         * Order fields start as empty strings and zero rather than null when an instance is made
         * with its default constructor.
         */
        public String createdTime = "";
        public String desc = "";
        public int amount = 0;
        public String amountText;
    }

    class GetOrdersV2Res {
        public String name = "";
        public String balance = "";
        public String note = "";
        public List<Order> orders;
    }

    final class WithdrawResponse {
        public boolean success;
        public String message;
        public int goRate;
        public boolean requireLogin;
    }

    /**
     * Describes what a withdrawal offers: the options to pick from plus account summary values,
     * all strings apart from the item list.
     */
    final class WithdrawConfig {
        public List<WithdrawConfigItem> items;
        public String channel;
        public String note;
        public String rmb;
        public String golds;
        public String username;
        public String avatar;
    }

    final class WithdrawConfigItem {
        public boolean enable;
        public String title;
        public String desc;
        public int rmb;
        public int flag;
        public String rmbText;
        public String flagText;
        public String note;
        public boolean requestFollowMp ;
        public String mpConfig;
    }

    @GET("/golds/account")
    Call<AccountInfo> getAccountInfo();

    @GET("/golds/orders")
    Call<List<Order>> getOrders(@Query("start") int start, @Query("size") int size);

    @GET("/golds/orders-v2")
    Call<GetOrdersV2Res> getOrdersV2(@Query("start") int start, @Query("size") int size, @Query("type") String type);

    /**
     * The amount travels as a query parameter of a POST with no body; the reply reports success, a
     * message and whether login is required.
     */
    @POST("/golds/withdraw/orders-v3")
    Call<WithdrawResponse> withdraw(@Query("rmb") int rmb);

    @GET("/golds/withdraw/config")
    Call<GoldsServiceBackend.WithdrawConfig> getWithdrawConfig();

}
