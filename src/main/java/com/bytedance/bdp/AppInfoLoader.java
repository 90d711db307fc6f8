/*
 * Keeps the box's games in gameMap, keyed by app id in load order. loadAppInfo works out the
 * wanted ids, fetches their cached meta, refills the map, tells the caller, then asks for
 * descriptions with a GameResourceCallback holding this loader. isInitialized and isReady compare
 * the stored state with the current wanted ids, so a change of settings or options makes them
 * false until the next load. preload fetches the box app's own info separately.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.tt.miniapp.launchcache.meta.MetaHelper;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * The games of the more-games box: the meta of the apps the settings build in and the running
 * game names (its launch options), then what the game centre says of them; and the box app (the
 * game centre) itself.
 */
public class AppInfoLoader {
    private final AppInfoManager2 owner;
    /**
     * A synchronized LinkedHashMap: single calls are locked and insertion order is kept. Compound
     * steps must lock the map itself, as loadAppInfo does.
     */
    private final Map<String, GameEntity> gameMap = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * The id set the map was last loaded for. It is volatile so that a write from the load
     * callback is seen by readers on other threads.
     */
    private volatile Set<String> loadedIds = Collections.emptySet();
    private volatile boolean resourceLoaded;
    private volatile AppInfoEntity boxInfo;

    public AppInfoLoader(AppInfoManager2 owner) {
        this.owner = owner;
    }

    /** The apps the box offers now: the settings' built-in apps, then the game's. */
    private Set<String> wantedIds() {
        // The LinkedHashSet keeps built-in ids first and drops repeats. Example: built-ins [a, b]
        // and options naming b and c give [a, b, c].
        Set<String> ids = new LinkedHashSet<>(owner.getConfig().builtInAppIdList);
        JSONArray options = owner.getArrayData();
        for (int i = 0; options != null && i < options.length(); i++) {
            // Options that are not objects, or that lack appId, are skipped here and by the
            // emptiness check below.
            String appId = options.optJSONObject(i) == null ? null : options.optJSONObject(i).optString("appId");
            if (!TextUtils.isEmpty(appId)) {
                ids.add(appId);
            }
        }
        return ids;
    }

    /** Loads the games' meta; the callback (may be null) hears the games on the main thread. */
    public void loadAppInfo(final ResultCallback<Map<String, GameEntity>> callback) {
        final Set<String> ids = wantedIds();
        GuideDataManager.getCachedAppInfoList(ids, new GuideDataManager.ResultCallback<List<AppInfoEntity>>() {
            @Override
            public void onResult(List<AppInfoEntity> apps) {
                synchronized (gameMap) {
                    // Clearing and refilling under the map's lock keeps a reader that also takes
                    // the lock from seeing the map half filled.
                    gameMap.clear();
                    for (AppInfoEntity app : apps) {
                        gameMap.put(app.appId, new GameEntity(app));
                    }
                }
                // loadedIds records the set that was asked for, not the apps returned, so ids with
                // no meta still count as loaded.
                loadedIds = ids;
                // A fresh game list has no descriptions yet, so isReady stays false until they
                // arrive.
                resourceLoaded = false;
                // The callback gets the live map, not a copy, so later loads or updateFromList
                // calls change what it holds.
                GameListDispatcher.dispatchResult(callback, gameMap);
                GuideDataManager.requestGameDesc(new ArrayList<>(gameMap.keySet()), new GameResourceCallback(AppInfoLoader.this, null));
            }

            @Override
            public void onError(String message, Throwable error) {
                // A failure reaches the callback with code 1 and leaves the map and flags as they
                // were.
                GameListDispatcher.dispatchError(callback, 1, message);
            }
        });
    }

    /** Loads the box app's meta ahead. */
    public void preload() {
        final String boxId = owner.getConfig().gameCenterId;
        GuideDataManager.getCachedAppInfo(boxId, new GuideDataManager.ResultCallback<AppInfoEntity>() {
            @Override
            public void onResult(AppInfoEntity app) {
                boxInfo = app;
            }

            @Override
            public void onError(String message, Throwable error) {
                // A failed load also clears any info from an earlier preload.
                boxInfo = null;
            }
        });
    }

    /** Adds the meta of these apps to the games (on the calling thread). */
    @WorkerThread
    public void updateFromList(List<String> appIds) {
        // Adds or replaces entries without clearing the map and without touching loadedIds; ids
        // with no meta are skipped.
        for (String appId : appIds) {
            AppInfoEntity app = MetaHelper.getAppInfo(appId, "current");
            if (app != null) {
                gameMap.put(appId, new GameEntity(app));
            }
        }
    }

    /** The box app; null before its meta is in. */
    public AppInfoEntity getAppInfo() {
        return boxInfo;
    }

    public Map<String, GameEntity> getEntityMap() {
        return gameMap;
    }

    /** The games to show, in order, at most the setting's list size. */
    public List<GameEntity> getEntityList() {
        List<GameEntity> list = new ArrayList<>();
        for (String appId : wantedIds()) {
            GameEntity game = gameMap.get(appId);
            // The size cap is checked for each item, and the order follows wantedIds, not the map.
            // Example: wanted [a, b, c], with the map holding a and c and a cap of 1, gives [a].
            if (game != null && list.size() < owner.getConfig().getJumpListSize()) {
                list.add(game);
            }
        }
        return list;
    }

    /** True once the games loaded are those the box offers now. */
    public boolean isInitialized() {
        // An empty map never counts as initialized, even when the ids match.
        return !gameMap.isEmpty() && loadedIds.equals(wantedIds());
    }

    /** True once the game centre's descriptions are in too. */
    public boolean isReady() {
        return isInitialized() && resourceLoaded;
    }

    public static Map<String, GameEntity> getGameMap(AppInfoLoader loader) {
        return loader.gameMap;
    }

    public static void setResourceLoaded(AppInfoLoader loader, boolean loaded) {
        loader.resourceLoaded = loaded;
    }
}
