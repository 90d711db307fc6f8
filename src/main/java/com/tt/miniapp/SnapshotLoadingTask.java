/*
 * Runnable that shows the loading view unless the render snapshot is already ready. When the
 * snapshot is not ready, it logs the time, sets loadingShown and adds the loading view to the
 * loading container.
 */
package com.tt.miniapp;

import com.tt.miniapp.util.RenderSnapShotManager;
import com.tt.miniapp.util.TimeLogger;

public class SnapshotLoadingTask implements Runnable {
    public final RenderSnapShotManager snapShotManager;
    public final AppBrandTabUI tabUI;

    public SnapshotLoadingTask(AppBrandTabUI appBrandTabUI, RenderSnapShotManager renderSnapShotManager) {
        tabUI = appBrandTabUI;
        snapShotManager = renderSnapShotManager;
    }

    @Override
    public void run() {
        // If the snapshot is ready, nothing happens and loadingShown keeps its earlier value.
        if (!this.snapShotManager.isSnapShotReady()) {
            this.tabUI.app.getService(TimeLogger.class).logTimeDuration("TTAppbrandTabUI_firstrender_showloading");
            this.tabUI.loadingShown = true;
            AppBrandTabUI.getLoadingContainer(this.tabUI).addView(this.tabUI.loadingView);
        }
    }
}
