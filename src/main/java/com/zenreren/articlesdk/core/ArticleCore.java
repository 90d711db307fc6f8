/*
 * Singleton that binds a third-party user to the SDK and registers the initialization with the
 * server. initSdk stores the user id on ArticleSdk and builds the init request from the SDK's app
 * id and key. It posts the request through DefaultRequestProcessor and maps the response to the
 * InitCallback's success or failure.
 */
package com.zenreren.articlesdk.core;

import com.zenreren.articlesdk.ArticleSdk;
import com.zenreren.articlesdk.callback.InitCallback;
import com.zenreren.articlesdk.net.AppUrl;
import com.zenreren.articlesdk.net.client.callback.ResponseCallback;
import com.zenreren.articlesdk.net.client.processor.impl.DefaultRequestProcessor;
import com.zenreren.articlesdk.net.request.SdkInitRequest;
import com.zenreren.articlesdk.net.request.base.SdkBaseResponse;
import com.zenreren.articlesdk.utils.DebugLog;

/**
 * 类描述：用户级初始化入口，需先调用 ArticleSdk.init
 */
public class ArticleCore {
    public static final String TAG = "XzArticleCore";

    /**
     * The holder class is initialized on the first getInstance, which creates the instance lazily
     * and once.
     */
    public static class SingletonHolder {
        public static ArticleCore instance = new ArticleCore();
    }

    public static ArticleCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 绑定第三方用户并向服务端注册本次初始化
     * @param uid    第三方用户ID
     * @param reward 奖励数
     * @param unit   奖励单位
     */
    public void initSdk(String uid, String reward, String unit, final InitCallback callback) {
        ArticleSdk sdk = ArticleSdk.getInstance();
        // The user id is stored before the request, so it stays set even when initialization
        // fails.
        sdk.setUserId(uid);
        SdkInitRequest request = new SdkInitRequest(sdk.getAppId(), sdk.getAppKey(), uid, reward, unit);
        DefaultRequestProcessor.getInstance().request(AppUrl.INIT, request.toJson(), new ResponseCallback<SdkBaseResponse>() {
            @Override
            public void handleSuccess(SdkBaseResponse response) {
                DebugLog.print(TAG, "initSdk: code = " + (response == null ? null : response.code));
                if (response != null && response.isSuccess()) {
                    callback.onSuccess();
                } else {
                    // The callback is used without a null check. Failures pass the response code
                    // as text, or "invalid response" when none came.
                    callback.onFailure(response == null ? "invalid response" : "" + response.code);
                }
            }

            @Override
            public void handleFailure(String error) {
                DebugLog.print(TAG, "initSdk: " + error);
                callback.onFailure(error);
            }
        });
    }
}
