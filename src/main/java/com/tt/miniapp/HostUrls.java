/*
 * Builds the platform's endpoint URLs by appending a fixed API path to a base value. The base
 * comes from the ExtendInfoProvider service's getAppSecret. It is read again on every call, so a
 * provider registered later is picked up. Without a provider each getter returns the path alone.
 * resolve is separate: it swaps a URL's scheme and authority for the value of the system property
 * named after the URL's host.
 */
package com.tt.miniapp;

import android.net.Uri;

import com.bytedance.bdp.appbase.bdpapiextend.ExtendInfoProvider;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;

/**
 * The platform's addresses the runtime calls for its apps (login, authorization, user info and
 * group, follows, shares), on the platform host the host's extension names (its app secret, the
 * same host the apps' meta comes from).
 */
public final class HostUrls {
    private static final HostUrls INSTANCE = new HostUrls();

    /**
     * The instance holds no state; it only groups the getters.
     */
    public static HostUrls getInst() {
        return INSTANCE;
    }

    /**
     * The url on the host a setting names for its host (the system property "bdp.host.<host>",
     * e.g. "http://127.0.0.1:8080"): the platform hosts the runtime names outright are settings
     * too. A url whose host has no such setting stays as it is.
     */
    public static String resolve(String url) {
        // A null url is returned as null.
        Uri uri = url == null ? null : Uri.parse(url);
        // A url with no host, such as a relative path, or a host with no property set is returned
        // unchanged.
        String replacement = uri == null || uri.getHost() == null ? null : System.getProperty("bdp.host." + uri.getHost());
        if (replacement == null) {
            return url;
        }
        String origin = uri.getScheme() + "://" + uri.getEncodedAuthority();
        return replacement + url.substring(origin.length());
    }

    private static String host() {
        // No cached value: the service is looked up again for every URL built.
        ExtendInfoProvider provider = BdpAppManager.getInst().getService(ExtendInfoProvider.class);
        return provider == null ? "" : provider.getAppSecret();
    }

    /** The latest JS base bundle: {"version", "url" of its zip}. */
    public String getBaseBundleUrl() {
        return host() + "/api/apps/basebundle/latest";
    }

    /** The runtime's settings (GET, the request's fields as the query). */
    public String getSettingsUrl() {
        return host() + "/service/settings/v3/";
    }

    public String getLoginUrl() {
        return host() + "/api/apps/v2/login";
    }

    public String getUserInfoUrl() {
        return host() + "/api/apps/user/info";
    }

    public String getSetUserGroupUrl() {
        return host() + "/api/apps/user/group";
    }

    public String getFollowStateUrl() {
        return host() + "/api/apps/follow/state";
    }

    public String getFollowUrl() {
        return host() + "/api/apps/follow";
    }

    public String getShareInfoUrl() {
        return host() + "/api/apps/share/share_info";
    }

    public String getStickerUrl() {
        return host() + "/api/apps/share/sticker";
    }

    public String getShareImageUploadUrl() {
        return host() + "/api/apps/share/upload_image";
    }

    /** Creates a game payment's order (GET, the order's fields as the query). */
    public String getPayOrderUrl() {
        return host() + "/api/apps/game/payment/order";
    }

    /** Whether an order is paid (GET, app_id and trade_no). */
    public String getCheckOrderUrl() {
        return host() + "/api/apps/game/payment/check";
    }

    /** The game health rules' play-time report. */
    public String getAntiAddictionUrl() {
        return host() + "/api/apps/game/anti_addiction/timing";
    }

    /** The user's real-name verification. */
    public String getRealNameUrl() {
        return host() + "/api/apps/game/anti_addiction/real_name";
    }

    /** The user's subscribe messages of an app: the main switch and the templates answered for good. */
    public String getSubscriptionUrl() {
        return host() + "/api/apps/subscription/settings";
    }

    /** Changes the main switch and templates' switches. */
    public String getSubscriptionUpdateUrl() {
        return host() + "/api/apps/subscription/update";
    }

    /** The help items of an app version (GET, appid and version). */
    public String getFaqUrl() {
        return host() + "/api/apps/feedback/faq";
    }

    /** Takes a feedback's image (multipart "image"). */
    public String getFeedbackImageUrl() {
        return host() + "/api/apps/feedback/upload_image";
    }

    /** Takes a feedback: its help item, text, contact and images. */
    public String getFeedbackUrl() {
        return host() + "/api/apps/feedback/commit";
    }

    /** Takes a report of an app (plagiarism and other complaints). */
    public String getReportUrl() {
        return host() + "/api/apps/feedback/report";
    }

    /** The cloud data of the players near the user. */
    public String getCloudStorageByLocationUrl() {
        return host() + "/api/apps/game/cloud_storage/location";
    }

    /** The parameters of a facial verification of the user. */
    public String getFacialVerifyUrl() {
        return host() + "/api/apps/facial_verify/params";
    }

    /** Followed by the app id, then "&aid=..." and "&session=...". */
    public String getSessionUrlPrefix() {
        return host() + "/api/apps/authorize?appid=";
    }
}
