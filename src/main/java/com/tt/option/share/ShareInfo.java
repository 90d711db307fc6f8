/*
 * Holds the fields of one share request and wraps its extra JSON in an Extra view. The Extra view
 * reads the video path, sticker and template, and can fetch a missing sticker id from the
 * platform. Extra writes go into the same extra object the ShareInfo holds. A fetched sticker id
 * or error is therefore seen by later getExtra calls and by getExtraString.
 */
package com.tt.option.share;

import android.text.TextUtils;

import com.tt.miniapp.HostUrls;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.option.net.NetResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a mini app asks the host to share.
 */
public class ShareInfo {
    public String channel;
    public String title;
    public String linkTitle;
    public String imageUrl;
    public String queryString;
    public JSONObject extra;
    public String anchorExtra;
    public String snapshotUrl;
    public AppInfoEntity appInfo;
    public String entryPath;
    public String token;
    public String miniImageUrl;
    public String ugUrl;
    public String schema;
    public boolean withShareTicket;
    public String templateId;
    public String desc;
    public String shareType;
    public int orientation;

    public String getExtraString() {
        // Null while no extra exists; once getExtra creates one, this gives at least "{}".
        return extra == null ? null : extra.toString();
    }

    /** A video share: the "video" channel. */
    public boolean isVideoShare() {
        return "video".equals(channel);
    }

    /** The share's extra fields (a video's path, sticker and cut template); made on first use. */
    public Extra getExtra() {
        if (extra == null) {
            extra = new JSONObject();
        }
        // Each call builds a new Extra over the same JSON, carrying the app id that fetchStickerId
        // puts in its query.
        return new Extra(extra, appInfo == null ? null : appInfo.appId);
    }

    /** The extra of a share as the runtime reads it; a sticker id it lacks can be had from the platform. */
    public static final class Extra {
        private final JSONObject json;
        private final String appId;

        Extra(JSONObject json, String appId) {
            this.json = json;
            this.appId = appId;
        }

        public String getCutTemplateId() {
            // optString with a null fallback returns null for a missing key instead of "".
            return json.optString("cutTemplateId", null);
        }

        public boolean hasStickerId() {
            // True for any stickerId key, even an empty one, which isStickerIdUnavailable still
            // treats as unavailable.
            return json.has("stickerId");
        }

        public String getStickerId() {
            return json.optString("stickerId", null);
        }

        public String getAliasId() {
            return json.optString("alias_id", null);
        }

        public String getVideoPath() {
            return json.optString("videoPath", null);
        }

        /** Whether the game lets the host cut the video ("clipAbility"). */
        public boolean isClipAbilityEnable() {
            return json.optBoolean("clipAbility");
        }

        /** Asks the platform for the game's sticker id; its error is kept when there is none. */
        public void fetchStickerId() {
            // The response is returned by this call itself, so the method finishes with the
            // outcome already stored.
            NetResponse response = NetManager.getInst().request(HostUrls.getInst().getStickerUrl() + "?appid=" + appId);
            String error;
            try {
                // A null body becomes the text "null", which is not a JSON object. It therefore
                // lands in the catch, and the response message is kept.
                JSONObject answer = new JSONObject(String.valueOf(response.getBody()));
                JSONObject data = answer.optJSONObject("data");
                String sticker = data == null ? null : data.optString("sticker_id", null);
                // Success needs "error" equal to 0 (a missing one counts as -1) and a non-empty
                // sticker_id. Otherwise the server's message, or "no sticker", is stored.
                if (answer.optInt("error", -1) == 0 && !TextUtils.isEmpty(sticker)) {
                    json.put("stickerId", sticker);
                    // Clears an error left by an earlier failed fetch.
                    json.remove("stickerError");
                    return;
                }
                error = answer.optString("message", "no sticker");
            } catch (JSONException e) {
                error = String.valueOf(response.getMessage());
            }
            try {
                json.put("stickerError", error);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        public boolean isStickerIdUnavailable() {
            return TextUtils.isEmpty(getStickerId());
        }

        public String getStickerError() {
            // Empty when no fetch has failed or the last one succeeded.
            return json.optString("stickerError", "");
        }
    }

    /** True when the extra names a video to share ("videoPath"). */
    public boolean isExtraContainVideoPath() {
        // Unlike getExtra, this does not create the extra.
        return extra != null && extra.has("videoPath");
    }
}
