// Stand-in for Umeng U-App analytics (MobclickAgent), which no registry serves: plain stand-in that keeps
// the page-collection mode and the signed-in profile, and logs them when logging is on.
package com.umeng.analytics;

import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static PageMode pageMode = PageMode.AUTO;
    public static String profileId;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onProfileSignIn(String id) {
        profileId = id;
        if (UMConfigure.logEnabled) {
            Log.i("MobclickAgent", "profile sign in " + id);
        }
    }
}
