/*
 * Keeps a static set of favourite guide views and, in one call, detaches each of them from its
 * parent and forgets them all, so the next call finds nothing left to remove.
 */
package com.tt.miniapp.favorite;

import android.view.View;

import com.tt.miniapphost.util.DisplayUtil;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The favourite guides on screen (the bar or tip that invites the user to add the app to the
 * favourites); all of them go at once when the app became a favourite.
 */
public final class FavoriteGuideWidget {
    /**
     * A copy-on-write set, so the loop below iterates over a fixed snapshot of the guides.
     */
    private static final Set<View> SHOWN = new CopyOnWriteArraySet<>();

    private FavoriteGuideWidget() {
    }

    /** Takes every guide off the screen (main thread). */
    public static void dismissAllFavoriteGuide() {
        for (View guide : SHOWN) {
            DisplayUtil.removeFromParent(guide);
        }
        // The set is cleared only after every guide has been detached.
        SHOWN.clear();
    }
}
