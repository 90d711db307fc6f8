/*
 * Keeps the game's buttons by integer id and places them on one root layout. Bookkeeping happens
 * at once under the object's lock, and each change to the views is handed to the main thread.
 * Callers on any thread therefore get their answer without waiting for the UI.
 */
package com.tt.miniapp.component.nativeview.game;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.bdp.ThreadUtils;

/**
 * The running game's layer for native components (its buttons); one per game, set while its
 * activity lives.
 */
public class GameComponentManager {
    /**
     * It is volatile so that a manager set on one thread is seen by other threads calling
     * getInstance.
     */
    private static volatile GameComponentManager instance;

    public final GameAbsoluteLayout root;
    private final SparseArray<GameButton> buttons = new SparseArray<>();
    private int nextId;

    public GameComponentManager(GameAbsoluteLayout root) {
        this.root = root;
    }

    /** Null once the game's activity is finishing. */
    public static void setInstance(GameComponentManager manager) {
        instance = manager;
    }

    public static GameComponentManager getInstance() {
        return instance;
    }

    /** Puts the button over the game (main thread); its id. */
    public synchronized int addButton(final GameButton button) {
        // Ids start at 1 and are never reused, even after destroyButton.
        final int id = ++nextId;
        buttons.put(id, button);
        ThreadUtils.runOnUiThread(() -> root.addView(button, button.layoutParams()));
        return id;
    }

    /** False for an id no button has. */
    public synchronized boolean setButtonVisible(int id, final boolean visible) {
        final GameButton button = buttons.get(id);
        if (button == null) {
            return false;
        }
        ThreadUtils.runOnUiThread(() -> button.setVisibility(visible ? View.VISIBLE : View.GONE));
        return true;
    }

    /** Takes the button away for good; false for an id no button has. */
    public synchronized boolean destroyButton(int id) {
        final GameButton button = buttons.get(id);
        if (button == null) {
            return false;
        }
        // The button leaves the map before its view goes, so a second destroy of the same id
        // returns false at once.
        buttons.remove(id);
        ThreadUtils.runOnUiThread(() -> root.removeView(button));
        return true;
    }
}
