/*
 * Answers favourites questions from two stores: a settings value decides whether the feature is
 * on, and a string set in preferences holds the ids, whose size is checked against the cap.
 */
package com.tt.miniapp.titlemenu.item;

import android.content.Context;

import com.bytedance.bdp.AppSettingsStore;
import com.tt.miniapphost.AppbrandContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The user's favourite mini apps (their ids, kept in preferences) and whether favourites can be
 * used: the settings switch "tt_tma_favorites"/"enable" (on unless set to 0) and room in the list.
 */
public final class FavoritesHelper {
    static final int MAX_FAVORITES = 100;
    private static final String PREFS = "tma_favorites";
    private static final String KEY = "app_ids";

    private FavoritesHelper() {
    }

    public static boolean isFavoritesEnabled() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        // Only a stored 1 enables it; 1 is also the default, so an unset value counts as on, while
        // no context means off.
        return context != null && AppSettingsStore.getInt(context, 1, "tt_tma_favorites", "enable") == 1;
    }

    public static boolean isFavoritesAvailable() {
        // Example: 99 ids leave room for one more, 100 do not.
        return getFavoriteSet().size() < MAX_FAVORITES;
    }

    /** The ids of the favourite apps; empty before the runtime is initialised. */
    public static Set<String> getFavoriteSet() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        if (context == null) {
            return Collections.emptySet();
        }
        // Copied because the set preferences hand back must not be changed; callers may edit the
        // copy freely.
        return new HashSet<>(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY, Collections.<String>emptySet()));
    }
}
