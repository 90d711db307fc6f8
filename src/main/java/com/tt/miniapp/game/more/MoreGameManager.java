/*
 * Holds the per-game state of the more-games box in one singleton. initOnMetaReady starts a new
 * game and loads the box data when the settings name a box. initOnGameRendered supplies the game's
 * context, which refreshBoxGuide needs before the guide can show. The two helpers serve the game's
 * calls: the v1 list dialog and the v2 jump to the box app.
 */
package com.tt.miniapp.game.more;

import android.content.Context;

import com.bytedance.bdp.AppInfoManager2;
import com.bytedance.bdp.AppSettingsStore;
import com.bytedance.bdp.MoreGameHelper;
import com.bytedance.bdp.MoreGameSetting;
import com.bytedance.bdp.MoreGamesHelper;
import com.bytedance.bdp.MoreGamesUtils;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappHostBase;

import org.json.JSONArray;

/**
 * The more-games box of a running game: its entrance guide may show once the game's meta is in and
 * its first frames are on screen, when the settings' "bdp_more_game_center" turns the box on. The
 * box's games (the settings' and the game's) are loaded once the meta is in, when the settings
 * name the box; the game's calls show their list (v1) or open the box app (v2).
 */
public final class MoreGameManager {
    private static final MoreGameManager INSTANCE = new MoreGameManager();

    /**
     * The flags are volatile and read without locks, so a write on one thread is seen on others.
     */
    private volatile boolean metaReady;
    private volatile Context context;
    private volatile boolean guideShown;
    /** The list of the box's games. */
    public final MoreGamesHelper moreGamesHelper = new MoreGamesHelper();
    /** The box app and its entry. */
    public final MoreGameHelper moreGameHelper = new MoreGameHelper();

    public static MoreGameManager inst() {
        return INSTANCE;
    }

    /** The game's meta is in: a new game, with no guide shown yet. */
    public void initOnMetaReady() {
        metaReady = true;
        // The previous game's context is dropped, so the guide stays hidden until
        // initOnGameRendered runs for this game.
        context = null;
        guideShown = false;
        if (MoreGameSetting.getInstance().fromSettings) {
            AppInfoManager2.getInstance().init();
            moreGameHelper.loadData();
        }
    }

    /** Shows the list of the box's games over the activity (a game's call); the call's result. */
    public String onV1EntranceTrigger(MiniappHostBase activity, JSONArray appLaunchOptions, boolean isButton) {
        if (activity == null) {
            // With no activity, returns a failed result made by makeResult instead of showing
            // anything.
            return MoreGamesUtils.makeResult(false, "activity is null");
        }
        return moreGamesHelper.showMoreGamesDialog(activity, appLaunchOptions, isButton);
    }

    /** Opens the box app from that entry ("menu", "tips", "define"). */
    public void onV2EntranceTrigger(String location) {
        moreGameHelper.jumpToBox(location);
    }

    /** The game's context once its frames are on screen, else the host application. */
    public Context getContext() {
        Context current = context;
        // Falls back to the host application's context until a game has rendered.
        return current != null ? current : AppbrandContext.getInst().getApplicationContext();
    }

    /** Whether the entry's guide shows now. */
    public boolean hasBoxGuide() {
        return guideShown;
    }

    /** The box's entrance: the game centre app the box opens; null while the settings name no box. */
    public String getMoreGameEntrance() {
        MoreGameSetting setting = MoreGameSetting.getInstance();
        return setting.fromSettings ? setting.gameCenterId : null;
    }

    /** The game's frames are on screen. */
    public void initOnGameRendered(Context context) {
        this.context = context;
    }

    /** Whether the guide shows now; the first time after loading (afterLoading) it may appear. */
    public void refreshBoxGuide(boolean afterLoading) {
        Context current = context;
        // The guide needs the meta, a rendered context and the setting "enable" equal to 1. It
        // first appears only on a refresh with afterLoading true, and later refreshes keep it
        // while the other conditions hold. If the setting turns off, the guide hides.
        boolean show = metaReady && current != null
                && AppSettingsStore.getInt(current, 0, "bdp_more_game_center", "enable") == 1
                && (guideShown || afterLoading);
        // State changes only on a flip, and only flips are logged.
        if (show != guideShown) {
            guideShown = show;
            AppBrandLogger.i("MoreGameManager", "box guide", show ? "shown" : "hidden");
        }
    }
}
