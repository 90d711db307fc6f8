/*
 * Records the meta-ready milestone twice: first as the launch stage in LaunchStageTracker, then as
 * a successful meta-load event sent through AppEventBuilder.
 */
package com.bytedance.bdp;

/**
 * Launch milestones of a game reported as they are reached.
 */
public final class GameLaunchReporter {
    private GameLaunchReporter() {
    }

    /** The game's meta arrived: its package is fetched next. */
    public static void onMetaReady() {
        LaunchStageTracker.getInstance().setStage("meta_ready");
        new AppEventBuilder("mp_load_meta_result").putParam("result_type", "success").send();
    }
}
