/*
 * Runnable that sends one resume event each time it runs.
 */
package com.bytedance.bdp;

/**
 * Reports that the game is in sight and running again ("mp_game_resume").
 */
public class ResumeReportTask implements Runnable {
    public final MiniGameActivity game;

    public ResumeReportTask(MiniGameActivity game) {
        this.game = game;
    }

    @Override
    public void run() {
        // launchPending is read when the task runs, not when it is built.
        new AppEventBuilder("mp_game_resume").putParam("launch_pending", game.launchPending).send();
    }
}
