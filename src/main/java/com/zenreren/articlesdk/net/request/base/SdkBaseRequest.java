/*
 * Serializes the runtime subclass's public fields with a fresh Gson on each call.
 */
package com.zenreren.articlesdk.net.request.base;

import com.google.gson.Gson;

/**
 * 类描述：请求基类，公共字段名即 JSON 键
 */
public class SdkBaseRequest {

    public String toJson() {
        return new Gson().toJson(this);
    }
}
