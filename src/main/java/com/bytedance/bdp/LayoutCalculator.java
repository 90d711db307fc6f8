/*
 * A Runnable that, when run, hands the chosen app to MoreGamesHelper.updateAppInfo; it keeps both
 * given references until then.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The confirmed jump of the more-games box: opens the picked app.
 */
public class LayoutCalculator implements Runnable {
    private final MoreGamesHelper helper;
    private final AppInfoEntity target;

    public LayoutCalculator(MoreGamesHelper helper, AppInfoEntity target) {
        this.helper = helper;
        this.target = target;
    }

    @Override
    public void run() {
        helper.updateAppInfo(target);
    }
}
