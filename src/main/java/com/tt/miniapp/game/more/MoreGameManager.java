package com.tt.miniapp.game.more;

import android.content.Context;

import com.bytedance.bdp.AppSettingsStore;
import com.tt.miniapphost.AppBrandLogger;

/**
 * The more-games box of a running game: its entrance guide may show once the game's meta is in and
 * its first frames are on screen, when the settings' "bdp_more_game_center" turns the box on.
 */
public final class MoreGameManager {
    private static final MoreGameManager INSTANCE = new MoreGameManager();

    private volatile boolean metaReady;
    private volatile Context context;
    private volatile boolean guideShown;

    public static MoreGameManager inst() {
        return INSTANCE;
    }

    /** The game's meta is in: a new game, with no guide shown yet. */
    public void initOnMetaReady() {
        metaReady = true;
        context = null;
        guideShown = false;
    }

    /** The game's frames are on screen. */
    public void initOnGameRendered(Context context) {
        this.context = context;
    }

    /** Whether the guide shows now; the first time after loading (afterLoading) it may appear. */
    public void refreshBoxGuide(boolean afterLoading) {
        Context current = context;
        boolean show = metaReady && current != null
                && AppSettingsStore.getInt(current, 0, "bdp_more_game_center", "enable") == 1
                && (guideShown || afterLoading);
        if (show != guideShown) {
            guideShown = show;
            AppBrandLogger.i("MoreGameManager", "box guide", show ? "shown" : "hidden");
        }
    }
}
