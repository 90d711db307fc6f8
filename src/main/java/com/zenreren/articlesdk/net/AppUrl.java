/*
 * Holds the endpoint addresses the SDK calls, each built by appending a path to the shared base
 * URL, so changing URL moves every endpoint at once.
 */
package com.zenreren.articlesdk.net;

import androidx.annotation.Keep;

@Keep
public class AppUrl {
    /**
     * 基础URL
     */
    public static final String URL = "https://api.article-service.example";


    /**
     * 初始化接口
     */
    public static final String INIT = URL + "/outread/init";

    public static final String PACKAGE = URL + "/outread/pkgs";

    public static final String ARTICLE_SDK = URL + "/article/sdk";

    public static final String SHARE_INFO = URL + "/share/info";
}
