/*
 * An eager singleton: the one instance is built when the class loads, and getInstance always
 * returns it.
 */
package com.bytedance.bdp;

/**
 * The game screen recorder. It exists once per process, before any game starts; the recording
 * calls come with the game's record APIs.
 */
public final class GameRecordManager {
    private static final GameRecordManager INSTANCE = new GameRecordManager();

    public static GameRecordManager getInstance() {
        return INSTANCE;
    }
}
