package com.tt.miniapp.component.nativeview.game;

/**
 * The running game's layer for native views (banners); one per game, set while its activity
 * lives.
 */
public class GameView {
    private static volatile GameView instance;

    public final GameAbsoluteLayout root;

    public GameView(GameAbsoluteLayout root) {
        this.root = root;
    }

    /** Null once the game's activity is finishing. */
    public static void setInstance(GameView view) {
        instance = view;
    }

    public static GameView getInst() {
        return instance;
    }
}
