/*
 * Runnable that sends the mp_game_pause event; the stop reason is read from game.app when the task
 * runs, not when it is built.
 */
package com.bytedance.bdp;

/**
 * Reports that the game went out of sight ("mp_game_pause"), with why it is being left, if known.
 */
public class PauseReportTask implements Runnable {
    public final MiniGameActivity game;

    public PauseReportTask(MiniGameActivity game) {
        this.game = game;
    }

    @Override
    public void run() {
        new AppEventBuilder("mp_game_pause").putParam("stop_reason", game.app.getStopReason()).send();
    }
}
