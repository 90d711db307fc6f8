/*
 * Refreshes the box guide through MoreGameManager, passing false, but only when the setting's
 * fromSettings flag is set; otherwise running the task does nothing.
 */
package com.bytedance.bdp;

import com.tt.miniapp.game.more.MoreGameManager;

/**
 * Refreshes the box entry once the box's data is loading: the entry's guide shows when the
 * settings turn the box on.
 */
public class UiTask implements Runnable {
    private final MoreGameHelper helper;
    private final MoreGameSetting setting;

    public UiTask(MoreGameHelper helper, MoreGameSetting setting) {
        this.helper = helper;
        this.setting = setting;
    }

    @Override
    public void run() {
        if (setting.fromSettings) {
            MoreGameManager.inst().refreshBoxGuide(false);
        }
    }
}
