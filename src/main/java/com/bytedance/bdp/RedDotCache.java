/*
 * Loads the three red-dot values from a private preferences file when built, holds them in fields,
 * and writes all three back together on save.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The box entry's red-dot guide as last seen on this device: for which user (open id), its data,
 * and whether a visitor already dismissed it. Changes are kept by save.
 */
public class RedDotCache {
    private final SharedPreferences prefs;
    private boolean visitorVisited;
    private String openId;
    private String data;

    public RedDotCache(Context context) {
        prefs = context.getSharedPreferences("tma_more_game_red_dot", Context.MODE_PRIVATE);
        // Absent keys give false and null, so a fresh install reads as not visited, with no user
        // and no data.
        visitorVisited = prefs.getBoolean("visitor_visited", false);
        openId = prefs.getString("open_id", null);
        data = prefs.getString("data", null);
    }

    public boolean isVisitorVisited() {
        return visitorVisited;
    }

    /**
     * The setters change only the in-memory copy; call save to keep the values across restarts.
     */
    public void setVisitorVisited(boolean visited) {
        this.visitorVisited = visited;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void save() {
        // apply writes in the background, so save returns before the file is updated, and all
        // three keys go in one edit.
        prefs.edit().putBoolean("visitor_visited", visitorVisited).putString("open_id", openId).putString("data", data).apply();
    }
}
