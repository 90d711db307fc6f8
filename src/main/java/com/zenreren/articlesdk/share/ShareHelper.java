/*
 * Fetches share content from the server and sends it to another app as plain text.
 * requestShareInfo builds the request from ArticleSdk's ids and the caller's values and posts it
 * to AppUrl.SHARE_INFO; a good response goes to share, anything else to shareFailed. share picks
 * the target package, checks that something in it can take the intent, and starts it from the
 * Application context. Every failure path ends in the same log line and short toast.
 */
package com.zenreren.articlesdk.share;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenreren.articlesdk.ArticleSdk;
import com.zenreren.articlesdk.net.AppUrl;
import com.zenreren.articlesdk.net.client.callback.ResponseCallback;
import com.zenreren.articlesdk.net.client.processor.impl.DefaultRequestProcessor;
import com.zenreren.articlesdk.net.request.SdkShareInfoRequest;
import com.zenreren.articlesdk.net.response.SdkShareInfoResponse;
import com.zenreren.articlesdk.utils.DebugLog;

/**
 * 类描述：向服务端取分享内容，再交给微信（shareWxPackageName，默认 com.tencent.mm）分享
 */
public class ShareHelper {
    public static final String TAG = "XzArticleCore";
    public static final String WX_PACKAGE = "com.tencent.mm";

    public static class SingletonHolder {
        public static ShareHelper instance = new ShareHelper();
    }

    public static ShareHelper obtainInstance() {
        return SingletonHolder.instance;
    }

    public void requestShareInfo(String type, String title, String url, String icon) {
        ArticleSdk sdk = ArticleSdk.getInstance();
        SdkShareInfoRequest request = new SdkShareInfoRequest(sdk.getAppId(), sdk.getAppKey(), sdk.getUserId(), type, title, url, icon);
        DefaultRequestProcessor.getInstance().request(AppUrl.SHARE_INFO, request.toJson(), new ResponseCallback<SdkShareInfoResponse>() {
            @Override
            public void handleSuccess(SdkShareInfoResponse response) {
                // A null response or a non-zero code counts as failure; the reason is the code and
                // message joined by a space, e.g. code 3 with msg "x" gives "3 x".
                if (response != null && response.isSuccess()) {
                    share(response);
                } else {
                    shareFailed(response == null ? "invalid response" : response.code + " " + response.msg);
                }
            }

            @Override
            public void handleFailure(String error) {
                shareFailed(error);
            }
        });
    }

    /**
     * 以文本分享：标题、描述和链接（图片类型为图片地址）
     */
    public void share(SdkShareInfoResponse info) {
        Application app = ArticleSdk.getInstance().getApplication();
        // For the image share type the link line carries the image URL instead of the page URL.
        String link = info.getShareType() == SdkShareInfoResponse.SHARE_TYPE_IMAGE ? info.getShareImageUrl() : info.getShareUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, info.getShareTitle());
        // The shared text is title, content and link, each on its own line.
        intent.putExtra(Intent.EXTRA_TEXT, info.getShareTitle() + "\n" + info.getShareContent() + "\n" + link);
        // An empty package name from the server falls back to WX_PACKAGE.
        String pkg = TextUtils.isEmpty(info.getShareWxPackageName()) ? WX_PACKAGE : info.getShareWxPackageName();
        intent.setPackage(pkg);
        // resolveActivity is null when no activity in that package accepts a text/plain
        // ACTION_SEND; then only the failure toast is shown and nothing is started.
        if (intent.resolveActivity(app.getPackageManager()) == null) {
            shareFailed("not installed: " + pkg);
            return;
        }
        // NEW_TASK is required because the activity is started from the Application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    public void shareFailed(String error) {
        // The log line appears only when DebugLog is enabled; the toast is shown in every case.
        DebugLog.print(TAG, "share failed: " + error);
        Toast.makeText(ArticleSdk.getInstance().getApplication(), "分享失败", Toast.LENGTH_SHORT).show();
    }
}
