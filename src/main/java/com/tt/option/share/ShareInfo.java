package com.tt.option.share;

import com.tt.miniapphost.entity.AppInfoEntity;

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
        return extra == null ? null : extra.toString();
    }

    /** True when the extra names a video to share ("videoPath"). */
    public boolean isExtraContainVideoPath() {
        return extra != null && extra.has("videoPath");
    }
}
