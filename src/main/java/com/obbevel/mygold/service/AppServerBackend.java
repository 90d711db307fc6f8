/*
 * Retrofit declarations for the main app server: fetching the remote config and posting a gyuid.
 * Config is a Gson model whose field names are the JSON keys. Gson builds it with the no-arg
 * constructor, so fields with initializers, such as feedAdIntervalCount = 4, keep those values
 * when the response omits them, while the others stay null, 0 or false. AppServer.getConfig also
 * fills one by hand as defaults and caches it as JSON.
 */
package com.obbevel.mygold.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AppServerBackend {
    /**
     * JSON body for POST /auth/gyuid; the field name gyuid is the key sent.
     */
    final class Request {
        public String gyuid;

        public Request(String gyuid) {
            this.gyuid = gyuid;
        }
    }

    final class Response {
        public String message;
    }

    @GET("/configs/v3")
    Call<Config> getConfig();

    final class Config {
        /**
         * clone is Object.clone, so it is shallow: a copy shares its allowedUrl list with the
         * original.
         */
        public static final class Item implements Cloneable {
            @Override
            public Item clone() throws CloneNotSupportedException {
                return (Item) super.clone();
            }

            public String name = "";
            public String url = "";
            public String injOnT = "";
            public String injOnF = ""; // inject on false
            public String injOnP = ""; //  js injection when page finished.
            public boolean full = false;
            public String fullCond = "";
            public int color = 0;
            public boolean disable = false;
            public boolean isBaidu = false;
            public boolean isVideo = false;
            public boolean screenSensor = false;
            public boolean multiView = false;
            public boolean noWait = false;
            public boolean isBaiduSdk = false;
            public int baiduTyeId = 0;
            public ArrayList<String> allowedUrl;
        }

        public String pushid;

        /**
         * One tab entry. The defaults in AppServer use the types video, gua, cmgame and my, and
         * hide them by setting hide.
         */
        public static final class ItemV2 {
            public String icon;
            public String url;
            public String type;
            public String name;
            public boolean hide;
            public String sonicLink;
            public String pid;
        }

        public int wugan;

        public String uid;

        public String rewardAdType;

        public String mRewardAdCode;

        public String qqRewardAdCode;
        public int qqRewardAdWeight = 0;

        /**
         * Pairs an id with a package name; the default list holds one entry.
         */
        public static class WxItem {
            public String id;
            public String pkg;
        }

        public List<WxItem> wxIds;
        public String feimaRewardAdCode;
        public int feimaRewardAdWeight = 0;
        public String hubRewardAdCode;
        public int hubRewardAdWeight = 0;
        public String dnRewardAdCode;
        public int dnRewardAdWeight = 0;

        public int dmRewardAdWeight = 0;
        public String dmRewardAdCode;
        public String dmAppId;

        public String aggRewardAdCode;
        public int aggRewardAdWeight = 0;

        public String ttVideoRewardAdCode;
        public int ttVideoRewardAdWeight = 0;
        public String ttVideoFullScreenAdCode; // 针对视频广告。使用全屏广告代替。
        public boolean useTTFullScreenAsRewardAd; // 针对视频广告。使用全屏广告代替

        public String ttDrawFeedAdCode;
        public String ttImgFeedAdCode;
        public boolean useFeedAsImage;
        public String ttDialogFeedAdCode;
        public String qqFeedAdCode;
        /**
         * These initial values also act as fallbacks when the server's JSON leaves the fields out.
         */
        public int feedAdIntervalCount = 4;
        public int feedAdIntervalTime = 60;
        public boolean enableFeedAd = true; // 是否显示广告

        public String ttPreAd;
        public int preAdDown;
        public int ttPreAdInterval;

        public String ttEndAd;
        public int endAdDown;

        public String ttGameAd;

        public String videoSplashAd;

        public String qqSplashAd;
        public String toponSplashAd;
        public String ttSplashAd;
        public String dnSplashAd;
        public boolean fullSplashAd;

        public String ttBannerAd;
        public String bannerAd;

        // 百度
        public String baiduVideoRewardAdCode;
        public String baiduAppId;
        public boolean vibrate;

        public boolean enableTTgames;
        public boolean enableJukan;
        public boolean enableOneway;
        public boolean enableYuemeng;

        public boolean silentDownload;

        public boolean ttRewardAdUseTpl;
        public List<String> rewardAdOrders;
        public String mhDialogFeedAdCode;

        public String hubSplashAd;

        public boolean randRewardAd; // 是否随机激励广告
        public boolean randFeedAd; // 是否随机Feed广告

        public boolean showSampleTasks;
        public boolean showRewardDlgAd;

        public String jukanReward;
        public int bannerAdTime;

        public String ggkFdAd;
        public int ggkFdAdFirst;
        public int ggkFdAdNext;

        public String goldVer;
        public int ksvideo;

        /**
         * AppServer's defaults fill this with four tabs in a fixed order.
         */
        public ArrayList<ItemV2> tabsV2;
        public String tuiaWallAd;
        public String showTuiaWallAd;

        /**
         * Values typed as Object come out of Gson as strings, Doubles, lists or maps; the defaults
         * put the string "0" under "days".
         */
        public Map<String, Object> toponMap;
        public String tuiaTaskAd;
        public String tuiaEggAd;

        public String cmGameAccount;
        public String toponRewardAdCode;
        public String toponFeedAdCode;
        public String toponDialogAdCode;

        public String cmGameListFeed;
        public String cmGameListInteraction;

        public int cmGameProbability;

        public String cmGameTTBanner;
        public String cmGameTTLoad;
        public String cmGameTTInteraction;
        public String cmGameTTFullVideo;
        public String cmGameTTRewardVideo;
        public String cmGameQQRewardVideo;
        public String cmGameTTEnd;

        public String keywords;

        public String qqBannerAdCode;

        public int bannerAdDuration;
        public int bannerAdStart;

        public boolean loginWithDevice;

        public int longVideoInterval = 0;
        public String longVideoFeedAd;
    }

    /**
     * Sends the Request as a JSON body and reads back a message.
     */
    @POST("/auth/gyuid")
    Call<Response> updateGycuid(@Body Request req);
}
