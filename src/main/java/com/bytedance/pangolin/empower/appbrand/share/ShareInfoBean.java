/*
 * Holds a snapshot of a ShareInfo's share fields, taken once in the constructor, in the form that
 * IMiniProcessCallback.share receives. Fields are public and mutable, so a receiver that edits
 * them changes only the bean and not the source ShareInfo. The one exception is appInfo, whose
 * object is shared by both. toString lists every field.
 */
package com.bytedance.pangolin.empower.appbrand.share;

import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.option.share.ShareInfo;

public class ShareInfoBean {

    /**
     * 分享渠道
     */
    public String channel;
    /**
     * 分享标题
     */
    public String title;
    public String linkTitle;
    public String imageUrl;
    public String queryString;
    public String extra;
    public String anchorExtra;
    public String snapshotUrl;
    public boolean isExtraContainVideoPath;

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

    /**
     * shareInfo must be non-null, because the first read dereferences it. Every value is read once
     * here, so later changes to the ShareInfo are not seen by the bean. extra and
     * isExtraContainVideoPath come from method results rather than fields.
     */
    public ShareInfoBean(ShareInfo shareInfo) {
        this.channel = shareInfo.channel;
        this.title = shareInfo.title;
        this.linkTitle = shareInfo.linkTitle;
        this.imageUrl = shareInfo.imageUrl;
        this.queryString = shareInfo.queryString;
        this.extra = shareInfo.getExtraString();
        this.anchorExtra = shareInfo.anchorExtra;
        this.snapshotUrl = shareInfo.snapshotUrl;
        this.isExtraContainVideoPath = shareInfo.isExtraContainVideoPath();

        // Only the reference is copied, so the bean and the ShareInfo point at one AppInfoEntity
        // instance.
        this.appInfo = shareInfo.appInfo;

        this.entryPath = shareInfo.entryPath;
        this.token = shareInfo.token;
        this.miniImageUrl = shareInfo.miniImageUrl;
        this.ugUrl = shareInfo.ugUrl;
        this.schema = shareInfo.schema;
        this.withShareTicket = shareInfo.withShareTicket;
        this.templateId = shareInfo.templateId;
        this.desc = shareInfo.desc;
        this.shareType = shareInfo.shareType;

        this.orientation = shareInfo.orientation;

    }

    @Override
    public String toString() {
        // Output follows field order except that shareType is printed before desc. String values
        // are quoted, so a null string prints as 'null'.
        return "ShareInfoBean{" +
                "channel='" + channel + '\'' +
                ", title='" + title + '\'' +
                ", linkTitle='" + linkTitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", queryString='" + queryString + '\'' +
                ", extra='" + extra + '\'' +
                ", anchorExtra='" + anchorExtra + '\'' +
                ", snapshotUrl='" + snapshotUrl + '\'' +
                ", isExtraContainVideoPath=" + isExtraContainVideoPath +
                ", appInfo=" + appInfo +
                ", entryPath='" + entryPath + '\'' +
                ", token='" + token + '\'' +
                ", miniImageUrl='" + miniImageUrl + '\'' +
                ", ugUrl='" + ugUrl + '\'' +
                ", schema='" + schema + '\'' +
                ", withShareTicket=" + withShareTicket +
                ", templateId='" + templateId + '\'' +
                ", shareType='" + shareType + '\'' +
                ", desc='" + desc + '\'' +
                ", orientation=" + orientation +
                '}';
    }
}
