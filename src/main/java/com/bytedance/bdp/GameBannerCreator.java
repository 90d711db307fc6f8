/*
 * create reserves a new banner id from the game view, posts the task that makes the banner, and
 * answers with that id straight away.
 */
package com.bytedance.bdp;

import com.tt.miniapp.component.nativeview.game.GameView;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Makes a game banner (operateGameBanner "create"): the banner is made on the main thread
 * (BannerViewCreateTask), which tells the game its state; the answer is its id at once.
 */
public final class GameBannerCreator {
    private GameBannerCreator() {
    }

    public static String create(OperateGameBannerHandler handler, GameView gameView, JSONObject params) {
        int id = gameView.newBannerId();
        // The id is answered before the task has run, so the banner may not exist yet when the
        // game gets its id; the task reports the banner's state itself.
        ThreadUtils.post(new BannerViewCreateTask(handler, gameView, id, params));
        HashMap<String, Object> result = new HashMap<>();
        result.put("bannerId", id);
        return handler.buildResultMap(true, result, null, null);
    }
}
