/*
 * Caches at most one view per type in a SparseArray, built with the application context rather
 * than an activity. getPreloadedView builds on demand and keeps the view cached, while
 * getPreloadedLoadingView removes it, so each made-ahead view is handed out once. All public
 * methods lock on the manager.
 */
package com.tt.miniapp.preload;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.view.LaunchLoadingView;
import com.tt.miniapphost.AppbrandContext;
import com.tt.minigame.R;

/**
 * Views a launch needs, made ahead on the application's context and handed to the host that
 * launches (an app service): the launch screen (TYPE_LOADING_VIEW) and a game's root layout
 * (TYPE_GAME_ROOT). clean() drops what was not taken.
 */
public class PreloadManager {
    public static final int TYPE_LOADING_VIEW = 1;
    public static final int TYPE_GAME_ROOT = 2;

    /**
     * Keyed by the TYPE_ values; a missing key means nothing is made for that type.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public PreloadManager(AppbrandApplicationImpl app) {
    }

    /** Makes the view of that type now, ready for the next launch. */
    private void preload(int type) {
        if (views.get(type) == null) {
            // create throws for an unknown type, so nothing is stored for it.
            views.put(type, create(type));
        }
    }

    /** The view of that type, made now if it was not made ahead. */
    public synchronized View getPreloadedView(int type) {
        preload(type);
        return views.get(type);
    }

    /** The view of that type if one was made ahead, for the activity; else null (the activity makes its own). */
    public synchronized View getPreloadedLoadingView(Activity activity, int type) {
        View view = views.get(type);
        // Removed as it is taken, so the next call returns null until getPreloadedView makes
        // another.
        views.remove(type);
        return view;
    }

    public synchronized void clean() {
        views.clear();
    }

    private static View create(int type) {
        Context context = AppbrandContext.getInst().getApplicationContext();
        if (type == TYPE_LOADING_VIEW) {
            return new LaunchLoadingView(context);
        }
        if (type == TYPE_GAME_ROOT) {
            // Inflated with no parent, so the layout's root layout params apply only once the
            // caller adds the view to a container.
            return LayoutInflater.from(context).inflate(R.layout.microapp_m_game_root_layout, null);
        }
        throw new IllegalArgumentException("no view of type " + type);
    }
}
