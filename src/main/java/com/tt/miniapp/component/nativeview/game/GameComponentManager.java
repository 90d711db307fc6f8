package com.tt.miniapp.component.nativeview.game;

/**
 * The running game's layer for native components (its buttons); one per game, set while its
 * activity lives.
 */
public class GameComponentManager {
    private static volatile GameComponentManager instance;

    public final GameAbsoluteLayout root;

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
}
