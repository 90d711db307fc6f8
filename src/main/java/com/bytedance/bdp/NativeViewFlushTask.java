/*
 * Runnable that hands its stored list to GameNativeViews.flush when run; the
 * CreateInteractiveButtonApi constructor argument is not kept.
 */
package com.bytedance.bdp;

import com.tt.miniapp.component.nativeview.game.GameNativeViews;

import java.util.List;

public class NativeViewFlushTask implements Runnable {
    public final List views;

    public NativeViewFlushTask(CreateInteractiveButtonApi createInteractiveButtonApi, List list) {
        this.views = list;
    }

    @Override
    public void run() {
        GameNativeViews.flush(this.views);
    }
}
