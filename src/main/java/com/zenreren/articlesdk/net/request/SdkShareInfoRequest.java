/*
 * Carries the fields of a share-info request; ShareHelper fills them from ArticleSdk and its own
 * arguments, and the inherited toJson turns them into the request body.
 */
package com.zenreren.articlesdk.net.request;

import androidx.annotation.Keep;

import com.zenreren.articlesdk.net.request.base.SdkBaseRequest;

import java.io.Serializable;

/**
 * 分享信息请求；字段名即发送给服务端的 JSON 键
 */
@Keep
public class SdkShareInfoRequest extends SdkBaseRequest implements Serializable {
    @Keep
    public String appid;
    @Keep
    public String appkey;
    @Keep
    public String userid;
    @Keep
    public String type;
    @Keep
    public String title;
    @Keep
    public String url;
    @Keep
    public String icon;

    /**
     * All seven parameters are Strings, so a swapped pair still compiles; callers must keep this
     * exact order.
     */
    @Keep
    public SdkShareInfoRequest(String appid, String appkey, String userid, String type, String title, String url, String icon) {
        this.appid = appid;
        this.appkey = appkey;
        this.userid = userid;
        this.type = type;
        this.title = title;
        this.url = url;
        this.icon = icon;
    }
}
