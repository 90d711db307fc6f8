/*
 * A task that, when GuideHost.shouldDismissGuide allows it for the given host, closes every
 * favorite guide widget.
 */
package com.bytedance.bdp;

import com.tt.miniapp.favorite.FavoriteGuideWidget;

public class FavoriteGuideDismisser implements Task {
    public final GuideHost host;

    public FavoriteGuideDismisser(GuideHost host) {
        this.host = host;
    }

    @Override // com.bytedance.bdp.Task
    public void execute() {
        if (GuideHost.shouldDismissGuide(this.host)) {
            // Posts the dismissal to the UI thread instead of running it on execute's own thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    FavoriteGuideWidget.dismissAllFavoriteGuide();
                }
            });
        }
    }
}
