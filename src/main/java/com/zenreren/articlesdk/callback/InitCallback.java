/*
 * Receives the outcome of user-level SDK initialization.
 */
package com.zenreren.articlesdk.callback;

/**
 * 类描述：SDK 初始化结果回调，在主线程调用
 */
public interface InitCallback {
    void onSuccess();

    /**
     * @param errCode 服务端错误码，网络失败时为错误信息
     */
    void onFailure(String errCode);
}
