/*
 * Handles the reply to a game resource request by merging per-game fields from a JSON array into
 * the GameEntity map that the AppInfoLoader holds. Each updated entity triggers a
 * GameListDispatcher result carrying the whole map to the wrapped callback. A failure is logged
 * and reported as error code 2. After a successful reply is processed, the loader's resources are
 * marked as loaded.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameResourceCallback implements GuideDataManager.ResultCallback {
   public final AppInfoLoader gameManager;

   public final ResultCallback<Map<String, GameEntity>> callback;

   public GameResourceCallback(AppInfoLoader gameManager, ResultCallback<Map<String, GameEntity>> callback) {
      this.gameManager = gameManager;
      this.callback = callback;
   }

   @Override
   public void onError(String message, Throwable error) {
      AppBrandLogger.w("_MG_Data.list", new Object[]{"requestGameResource failed. "});
      GameListDispatcher.dispatchError(this.callback, 2, "network error or empty response");
   }

   @Override
   public void onResult(Object result) {
      // The result is cast straight to JSONArray, so the caller must deliver an array; entries
      // that are not objects, or that lack a non-empty game_id, are skipped.
      JSONArray games = (JSONArray)result;
      AppBrandLogger.i("_MG_Data.list", new Object[]{"requestGameResource: succeed."});

      int index;
      for(index = 0; index < games.length(); ++index) {
         JSONObject gameJson = games.optJSONObject(index);
         if(gameJson != null) {
            String gameId = gameJson.optString("game_id");
            if(!TextUtils.isEmpty(gameId)) {
               // Only ids already present in the loader's map are updated; unknown ids are ignored
               // rather than added.
               GameEntity item = AppInfoLoader.getGameMap(this.gameManager).get(gameId);
               if(item != null) {
                  // An empty or missing recommend_text keeps the existing description.
                  String recommendText = gameJson.optString("recommend_text");
                  if(!TextUtils.isEmpty(recommendText)) {
                     item.description = recommendText;
                  }

                  // Each opt call falls back to the entity's current value, so a missing key
                  // leaves that field unchanged; for example, without played_cnt a count of 7
                  // stays 7.
                  item.playedCount = gameJson.optInt("played_cnt", item.playedCount);
                  item.isPlayed = gameJson.optBoolean("is_played", item.isPlayed);
                  item.bizExtra = gameJson.optString("biz_extra", item.bizExtra);
                  // The whole map is sent after every updated entry, so with three matching games
                  // the callback receives it three times, and the last one carries all the
                  // updates.
                  GameListDispatcher.dispatchResult(this.callback, AppInfoLoader.getGameMap(this.gameManager));
               }
            }
         }
      }

      // This is set even when no entry matched or the array was empty.
      AppInfoLoader.setResourceLoaded(this.gameManager, true);
   }
}
