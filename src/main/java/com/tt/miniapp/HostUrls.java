package com.tt.miniapp;

import com.bytedance.bdp.appbase.bdpapiextend.ExtendInfoProvider;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;

/**
 * The platform's addresses the runtime calls for its apps (login, authorization, user info and
 * group, follows, shares), on the platform host the host's extension names (its app secret, the
 * same host the apps' meta comes from).
 */
public final class HostUrls {
    private static final HostUrls INSTANCE = new HostUrls();

    public static HostUrls getInst() {
        return INSTANCE;
    }

    private static String host() {
        ExtendInfoProvider provider = BdpAppManager.getInst().getService(ExtendInfoProvider.class);
        return provider == null ? "" : provider.getAppSecret();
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

    /** Followed by the app id, then "&aid=..." and "&session=...". */
    public String getSessionUrlPrefix() {
        return host() + "/api/apps/authorize?appid=";
    }
}
