/*
 * Static helper that asks AppbrandSupport to preload one app by its id, with no extra map and no
 * listener.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapphost.AppbrandSupport;
import com.tt.miniapphost.entity.PreLoadAppEntity;

import java.util.Collections;

/**
 * Loads the box app (the game centre) ahead, so that opening the box is quick.
 */
public final class BoxDownloader {
    private BoxDownloader() {
    }

    public static void download(String boxAppId) {
        // A null or empty id is ignored, so no preload request is made.
        if (!TextUtils.isEmpty(boxAppId)) {
            AppbrandSupport.inst().preloadMiniApp(Collections.singletonList(new PreLoadAppEntity(boxAppId)), null, null);
        }
    }
}
