/*
 * Turns a share call's JSON into a ShareInfo and hands it to ShareInfoConverter on the IO
 * executor, which reports to the callback given at construction. The static helpers do the network
 * side: resolveImageUrl gives a file url for a sandbox image, fetchShareInfo posts the share and
 * blocks until the platform answers or the timeout passes, and applyResponse copies the answer's
 * token, link and scheme into the share. showLoading and hideLoading share one dialog field, so
 * only one loading dialog is tracked at a time.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.HostUrls;
import com.tt.miniapp.R;
import com.tt.miniapp.permission.PermissionManager;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.option.net.NetRequest;
import com.tt.option.share.ShareInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Gets a share ready for a channel: builds its share info from the call, and has the platform make
 * it a share token and link (ShareInfoConverter, off the main thread), with a loading dialog while
 * that takes long.
 */
public final class ShareHelper {
    private final ShareInfoConverter.ShareCallback callback;
    private Dialog loading;

    public ShareHelper(ShareInfoConverter.ShareCallback callback) {
        this.callback = callback;
    }

    /** The share info of the call's parameters for the channel, converted on a worker thread; the callback hears the result. */
    public void prepareShare(String channel, String apiName, JSONObject shareParams, JSONObject eventExtra) {
        final ShareInfo info = toShareInfo(shareParams);
        // The argument overrides any "channel" the params carried.
        info.channel = channel;
        // A missing eventExtra and a missing "position" both give null.
        final String position = eventExtra == null ? null : eventExtra.optString("position", null);
        BdpExecutors.getIoExecutor().execute(() -> {
            try {
                new ShareInfoConverter(callback, null).convertShareInfo(info, position);
            } catch (RuntimeException e) {
                callback.onException(e);
            }
        });
    }

    /** Shows the loading dialog over the game. */
    public void showLoading() {
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        // No dialog is made without a live activity, and no second one while the first still
        // shows. Android dialogs are made and shown on the main thread.
        if (activity == null || activity.isFinishing() || (loading != null && loading.isShowing())) {
            return;
        }
        loading = HostBridge.getInstance().createLoadingDialog(activity, DisplayUtil.getString(R.string.microapp_m_generating_publish_content));
        loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // The field is cleared even when no dialog was showing, so the next showLoading builds a
        // fresh dialog.
        loading = null;
    }

    /** The share info the call describes ("title", "desc", "imageUrl", "query", "templateId", "extra"). */
    public static ShareInfo toShareInfo(JSONObject params) {
        ShareInfo info = new ShareInfo();
        // A null call yields channel "" and null for every other text field and for extra.
        JSONObject json = params == null ? new JSONObject() : params;
        info.channel = json.optString("channel", "");
        info.title = json.optString("title", null);
        info.desc = json.optString("desc", null);
        info.imageUrl = json.optString("imageUrl", null);
        info.queryString = json.optString("query", null);
        info.templateId = json.optString("templateId", null);
        info.extra = json.optJSONObject("extra");
        info.appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        return info;
    }

    /** A sandbox path ("ttfile://...", a file of the package, or a file url) as a file url; web urls as they are. */
    public static String resolveImageUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("file://")) {
            url = url.substring("file://".length());
        }
        return "file://" + PermissionManager.getInstance().getPermission(FileAccessPermission.class).getFilePath(url);
    }

    /**
     * Has the platform make the share's token and link; null when it failed or took longer than
     * the timeout (ms). Blocks: call it off the main thread.
     */
    public static ShareInfo fetchShareInfo(ShareInfo info, long timeoutMillis) {
        NetRequest request = new NetRequest(HostUrls.getInst().getShareInfoUrl(), "POST", true);
        String appId = info.appInfo == null ? null : info.appInfo.appId;
        request.addParam("appid", appId);
        request.addParam("channel", info.channel);
        request.addParam("title", info.title);
        request.addParam("query", info.queryString);
        request.addParam("image_url", info.imageUrl);
        String session = AppLauncher.getSession(appId);
        // The session is sent only when the launcher has a non-empty one for this app id.
        if (!TextUtils.isEmpty(session)) {
            request.addParam("session", session);
        }
        // The answer crosses from the worker to this thread through an atomic reference. The latch
        // opens on success, failure or exception, but only success sets a value.
        final AtomicReference<ShareInfo> result = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        BdpExecutors.getIoExecutor().execute(() -> new ShareRequestTask(request, new ImageUploadCallback() {
            @Override
            public void onSuccess(ShareInfo shareInfo) {
                result.set(shareInfo);
                done.countDown();
            }

            @Override
            public void onFail(String message) {
                done.countDown();
            }

            @Override
            public void onException(Exception e) {
                done.countDown();
            }
        }, info).execute());
        try {
            // The await's boolean is not checked: a timeout, a failure and an exception all leave
            // the reference null, and null is what gets returned.
            done.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the caller, and whatever was set so far is
            // returned, usually null.
            Thread.currentThread().interrupt();
        }
        return result.get();
    }

    /** The platform's token, link and scheme go into the share info. */
    public static void applyResponse(ShareInfo info, ShareResponse response) {
        // Null fields in the answer overwrite whatever the share held before.
        info.token = response.token;
        info.ugUrl = response.ugUrl;
        info.schema = response.schema;
    }
}
