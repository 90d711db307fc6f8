/*
 * Retrofit contract for the card feature under /guaguaka: listing cards with the user's gold and
 * rmb, opening a card instance by type, listing winners, drawing with a token and reporting a
 * finished reward ad. The draw request's only field is token, and among these responses only
 * CardInstance carries a token.
 */
package com.obbevel.mygold.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GuaGuaKaServiceBackend {
    final class Card {
        public String name;
        public String type;
        public String rewardText;
        public String adType;
        public boolean enable;
        public String preloadAd;
        public String image;
        public String stateText;
    }

    /**
     * A card instance of the requested type holds the reward amounts, the icon count, display
     * texts, whether to show an ad and its ad code, plus the token used for the draw.
     */
    final class CardInstance {
        public String type;
        public String adCode;
        public int gold;
        public int iconCount;
        public int rmb;
        public String token;
        public String rewardText;
        public boolean showAd;
        public String secondRewardText2;
        public String secondRewardText;
    }

    final class Winner {
        public String avatar;
        public String name;
        public String amount;
    }

    final class GetCardsRes {
        public int gold;
        public int rmb;
        public int nextTime;
        public boolean showAd;
        public List<Card> data;
    }

    final class GetWinnersRes {
        public List<Winner> data;
    }

    final class LotteryDrawReq {
        public String token;
    }

    final class LotteryDrawRes {
        public int amount;
        public String adCode;
        public boolean showAd;
        public int balance;
        public String title;
        public String message;
    }

    @GET("/guaguaka/cards/")
    Call<GetCardsRes> getCards();

    @GET("/guaguaka/card-instance")
    Call<GuaGuaKaServiceBackend.CardInstance> getCardInstance(@Query("type") String type);

    @GET("/guaguaka/winners/")
    Call<GetWinnersRes> getWinners();

    @POST("/guaguaka/lottery-draw")
    Call<LotteryDrawRes> lotteryDraw(@Body LotteryDrawReq request);

    /**
     * POST with no body; the Void type means any response body is ignored.
     */
    @POST("/guaguaka/reward-ad-completed")
    Call<Void> onRewardAdComplete();

}
