/*
 * Holds share details: cover image, title, text, link, mini program id and path, WeChat package
 * name and app id, share target and content type. Each field's JSON key is fixed with
 * @SerializedName, and @Keep protects fields and most accessors from shrinking, so Gson maps them
 * by key. String getters never return null. Most replace null with an empty string and store it,
 * while getShareTarget substitutes "timegroup". The shareType initializer sets SHARE_TYPE_TEXT.
 */
package com.zenreren.articlesdk.net.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zenreren.articlesdk.net.request.base.SdkBaseResponse;

import java.io.Serializable;

@Keep
public class SdkShareInfoResponse extends SdkBaseResponse implements Serializable {

    /**
     * These are the codes shareType takes, numbered 0 through 4.
     */
    @Keep
    public static final int SHARE_TYPE_LINK = 0;
    @Keep
    public static final int SHARE_TYPE_IMAGE = 1;
    @Keep
    public static final int SHARE_TYPE_TEXT = 2;
    @Keep
    public static final int SHARE_TYPE_VIDEO = 3;
    @Keep
    public static final int SHARE_TYPE_MINIPROGRAM = 4;


    /**
     * 分享封面地址
     */
    @SerializedName("shareImageUrl")
    @Keep
    public String shareImageUrl;

    /**
     * 分享标题
     */
    @SerializedName("shareTitle")
    @Keep
    public String shareTitle;

    /**
     * 分享描述
     */
    @SerializedName("shareContent")
    @Keep
    public String shareContent;

    /**
     * 分享URL
     */
    @SerializedName("shareUrl")
    @Keep
    public String shareUrl;

    /**
     * 微信小程序ID
     */
    @SerializedName("miniProgramId")
    @Keep
    public String miniProgramId;

    /**
     * 微信小程序Path
     */
    @SerializedName("miniProgramPath")
    @Keep
    public String miniProgramPath;

    /**
     * 微信包名
     */
    @SerializedName("shareWxPackageName")
    @Keep
    public String shareWxPackageName;

    /**
     * 微信AppId
     */
    @SerializedName("shareWxAppId")
    @Keep
    public String shareWxAppId;

    /**
     * 分享目标，默认 timegroup
     */
    @SerializedName("shareTarget")
    @Keep
    public String shareTarget;

    /**
     * 分享内容类型 分享类型(0为图文，1为图片, 2为文字，3为视频，4为小程序)
     */
    @SerializedName("shareType")
    @Keep
    public int shareType = SHARE_TYPE_TEXT;

    /**
     * Replaces null with "" and writes it back, so after the first call the field itself is
     * non-null. The other getters that assign "" behave the same way.
     */
    @Keep
    public String getMiniProgramId() {
        if (miniProgramId == null) {
            miniProgramId = "";
        }
        return miniProgramId;
    }

    @Keep
    public String getMiniProgramPath() {
        if (miniProgramPath == null) {
            miniProgramPath = "";
        }
        return miniProgramPath;
    }

    @Keep
    public String getShareContent() {
        if (shareContent == null) {
            shareContent = "";
        }
        return shareContent;
    }

    @Keep
    public String getShareImageUrl() {
        if (shareImageUrl == null) {
            shareImageUrl = "";
        }
        return shareImageUrl;
    }

    @Keep
    public String getShareTarget() {
        // Unlike the write-back getters, this returns the default without storing it, so
        // shareTarget itself stays null.
        return shareTarget == null ? "timegroup" : shareTarget;
    }

    @Keep
    public String getShareTitle() {
        if (shareTitle == null) {
            shareTitle = "";
        }
        return shareTitle;
    }

    /**
     * Returns the stored code unchecked; a value outside 0 to 4 passes straight through.
     */
    @Keep
    public int getShareType() {
        return shareType;
    }

    @Keep
    public String getShareUrl() {
        if (shareUrl == null) {
            shareUrl = "";
        }
        return shareUrl;
    }

    public String getShareWxAppId() {
        return shareWxAppId == null ? "" : shareWxAppId;
    }

    public String getShareWxPackageName() {
        return shareWxPackageName == null ? "" : shareWxPackageName;
    }

    /**
     * Setters store null as given; the matching getter turns it into "" or the default on its next
     * read.
     */
    @Keep
    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    @Keep
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    @Keep
    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    @Keep
    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    @Keep
    public void setShareTarget(String shareTarget) {
        this.shareTarget = shareTarget;
    }

    @Keep
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Keep
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Keep
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareWxAppId(String shareWxAppId) {
        this.shareWxAppId = shareWxAppId;
    }

    public void setShareWxPackageName(String shareWxPackageName) {
        this.shareWxPackageName = shareWxPackageName;
    }
}
