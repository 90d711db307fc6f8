// Stand-in for the iBookStar/Yuemeng novel SDK (com.iBookStar), which no registry serves: keeps the app id
// and the app's user id that the book store page is opened with.
package com.iBookStar.views;

import android.content.Context;

public final class YmConfig {
    /** Where the SDK's H5 book store lives; a setting, so a host or test can point it elsewhere. */
    public static String storeUrl = "https://novel.ibookstar.example/bookstore";
    static String appId = "";
    static String outUserId = "";

    private YmConfig() {
    }

    public static void initNovel(Context context, String id) {
        appId = id == null ? "" : id;
    }

    public static void setOutUserId(String userId) {
        outUserId = userId == null ? "" : userId;
    }
}
