/*
 * A Runnable that, when the render snapshot is not ready, logs the first-render loading time and
 * adds a loading view to the ad site browser page's container.
 */
package com.bytedance.bdp;

import com.tt.miniapp.util.RenderSnapShotManager;
import com.tt.miniapp.util.TimeLogger;

public class LoadingViewTask implements Runnable {
	public final AdSiteBrowserPage container;
	public final RenderSnapShotManager snapShotManager;

	public LoadingViewTask(AdSiteBrowserPage adSiteBrowserPage, RenderSnapShotManager renderSnapShotManager) {
		container = adSiteBrowserPage;
		snapShotManager = renderSnapShotManager;
	}

	@Override
	public void run() {
		//当前是否已经展示截图
		if (!snapShotManager.isSnapShotReady()) {
			AdSiteBrowserPage.getAppContext(container).getService(TimeLogger.class).logTimeDuration("AdSiteBrowser_firstrender_showloading");
			AdSiteBrowserPage.getContainer(container).addView(AdSiteBrowserPage.createLoadingView(container));
		}
	}
}
