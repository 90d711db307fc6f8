/*
 * Decides whether an app's guide should go by looking its id up in the favourites set on every
 * call; host must be non-null.
 */
package com.bytedance.bdp;

import com.tt.miniapp.titlemenu.item.FavoritesHelper;

/**
 * The app a favourite guide invites the user to add: once it is among the favourites, its guides
 * go.
 */
public class GuideHost {
    private final String appId;

    public GuideHost(String appId) {
        this.appId = appId;
    }

    public static boolean shouldDismissGuide(GuideHost host) {
        return FavoritesHelper.getFavoriteSet().contains(host.appId);
    }
}
