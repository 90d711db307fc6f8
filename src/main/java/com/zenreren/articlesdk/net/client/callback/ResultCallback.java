package com.zenreren.articlesdk.net.client.callback;

import androidx.annotation.MainThread;

/**
 * Both methods are marked for the main thread; implementations may touch UI directly.
 */
public interface ResultCallback {
    /**
     * 请求成功
     *
     * @param response 数据内容
     */
    @MainThread
    void onSuccess(String response);

    /**
     * 请求失败
     *
     * @param error error
     */
    @MainThread
    void onFailure(String error);
}
