/*
 * Base for Gson-filled responses: code starts at -1, so a body without "code" never counts as
 * success, and isSuccess is true only for 0.
 */
package com.zenreren.articlesdk.net.request.base;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：响应基类，code 为 0 表示成功
 */
@Keep
public class SdkBaseResponse {

    @SerializedName("code")
    @Keep
    public int code = -1;

    @SerializedName("msg")
    @Keep
    public String msg;

    @Keep
    public boolean isSuccess() {
        return code == 0;
    }
}
