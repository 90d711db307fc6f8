/*
 * appInfo must not be null, since the constructor reads its description. description starts as the
 * app's own, and the other fields stay at 0, false and null until the game centre's data is set.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * A game the more-games box offers: its meta and what the game centre says of it (its
 * description, how many played it, whether the user did, its business data).
 */
public class GameEntity {
    public final AppInfoEntity appInfo;
    public String description;
    public int playedCount;
    public boolean isPlayed;
    public String bizExtra;

    public GameEntity(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
        this.description = appInfo.description;
    }
}
