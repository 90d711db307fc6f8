/*
 * Turns a share request into final ShareInfo on a worker thread and reports the outcome through
 * ShareCallback. The flow first rejects a video share that sets both a cut template and a sticker,
 * then logs a publish-click event, resolves the image URL and fetches the converted info. It then
 * checks video extras before calling onSuccess. Every path that returns normally ends in exactly
 * one onFail or onSuccess call.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.host.HostBridge;
import com.tt.option.share.ShareEventCallback;
import com.tt.option.share.ShareInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ShareInfoConverter {
    @NonNull
    public final ShareCallback mCallback;

    public interface ShareCallback {
        @WorkerThread
    void onFail(@NonNull String str);

        @WorkerThread
    void onSuccess(@NonNull ShareInfo shareInfo);

        @WorkerThread
    void onException(@NonNull Exception exception);
    }

    public ShareInfoConverter(@NonNull ShareCallback shareCallback, @NonNull ShareEventCallback shareEventCallback) {
        new AtomicBoolean(false);
        this.mCallback = shareCallback;
    }

    @WorkerThread
    public void convertShareInfo(@NonNull ShareInfo shareInfo, @Nullable String str) {
        AppBrandLogger.d("ShareInfoConverter", "convertShareInfo shareInfoModel:", shareInfo, "sharePosition:", str);
        // This check runs on the incoming info before the event is sent, so a rejected request
        // logs no click event.
        if (shareInfo.isVideoShare() && shareInfo.getExtra().getCutTemplateId() != null && shareInfo.getExtra().hasStickerId()) {
            this.mCallback.onFail("stickerId and cutTemplateId are mutually exclusive");
            return;
        }
        String contentType = getContentType(shareInfo);
        String aliasId = shareInfo.getExtra().getAliasId();
        AppEventBuilder appEventBuilder = new AppEventBuilder("mp_publish_click");
        // The position may be null, since the parameter is nullable.
        appEventBuilder.putParam("position", str);
        appEventBuilder.putParam("content_type", contentType);
        appEventBuilder.putParam("alias_id", aliasId);
        appEventBuilder.send();
        // The image URL is rewritten in place on the caller's object, and only when it is
        // non-empty.
        if (!TextUtils.isEmpty(shareInfo.imageUrl)) {
            shareInfo.imageUrl = ShareHelper.resolveImageUrl(shareInfo.imageUrl);
        }
        ShareInfo convertedInfo = ShareHelper.fetchShareInfo(shareInfo, 6000L);
        if (convertedInfo == null) {
            AppBrandLogger.e("ShareInfoConverter", "get shareInfo return null");
            this.mCallback.onFail("get shareInfo return null");
            return;
        }
        String cutTemplateId = convertedInfo.getExtra().getCutTemplateId();
        // For a video share with a cut template, the clip tool is initialised and the clip setting
        // is read. An absent "bdp_video_clip_strategy" object, or one without "enable", counts as
        // enabled, and the outcome is only logged.
        if (convertedInfo.isVideoShare() && cutTemplateId != null) {
            AppBrandLogger.i("ShareInfoConverter", "shareVideo with cutTemplateId:", cutTemplateId);
            HostBridge.getInstance().initVideoClip();
            String videoPath = convertedInfo.getExtra().getVideoPath();
            JSONObject extraJson = HostBridge.getInstance().getExtraJson();
            JSONObject clipStrategy = extraJson != null ? extraJson.optJSONObject("bdp_video_clip_strategy") : null;
            boolean clipSettingEnabled = clipStrategy == null || clipStrategy.optInt("enable", 1) == 1;
            convertedInfo.getExtra().isClipAbilityEnable();
            AppBrandLogger.i("ShareInfoConverter", "clipAbilityDisable videoPath:", videoPath, "isClipAbilityEnable:", Boolean.FALSE, "isClipSettingEnable:", Boolean.valueOf(clipSettingEnabled));
        }
        if (convertedInfo.isVideoShare() && convertedInfo.getExtra().hasStickerId()) {
            String stickerId = convertedInfo.getExtra().getStickerId();
            AppBrandLogger.i("ShareInfoConverter", "shareVideo with stickerId:", stickerId);
            // An empty sticker id triggers a fetch, and if the id is still unavailable the share
            // fails with the sticker error appended.
            if (TextUtils.isEmpty(stickerId)) {
                convertedInfo.getExtra().fetchStickerId();
                if (convertedInfo.getExtra().isStickerIdUnavailable()) {
                    this.mCallback.onFail(String.format("stickerId unavailable %s", convertedInfo.getExtra().getStickerError()));
                    return;
                }
            }
        }
        this.mCallback.onSuccess(convertedInfo);
    }

    @AnyThread
    public static String getContentType(@NonNull ShareInfo shareInfo) {
        // Channel "video" with a video path gives "screen_record" for a game and "short_video"
        // otherwise; any other channel, or "video" without a path, is returned unchanged.
        if (!TextUtils.equals(shareInfo.channel, "video") || !shareInfo.isExtraContainVideoPath()) {
            return shareInfo.channel;
        }
        return AppbrandApplicationImpl.getInstance().getAppInfo().isGame() ? "screen_record" : "short_video";
    }
}
