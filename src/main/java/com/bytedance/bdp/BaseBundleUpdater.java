/*
 * Refreshes the base bundle by scheduling a task that seeds a shared BundleInfo, links a four-step
 * handler chain (entry, remote, download, finish), starts it, and then notifies the optional
 * finish callback. Construction only stores collaborators, and nothing runs until execute() is
 * called.
 */
package com.bytedance.bdp;

import android.content.Context;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.game.health.TaskScheduler;
import com.tt.miniapphost.util.TimeMeter;

public class BaseBundleUpdater implements Task {
    public final BaseBundleManager.Callback callback;
    public final Context context;
    public final EventReporter.Logger logger;
    public final TimeMeter timeMeter;

    public BaseBundleUpdater(BaseBundleManager manager, EventReporter.Logger logger, TimeMeter timeMeter, Context context, BaseBundleManager.Callback callback) {
        this.logger = logger;
        this.timeMeter = timeMeter;
        this.context = context;
        this.callback = callback;
    }

    @Override // com.bytedance.bdp.Task
    public void execute() {
        this.logger.log("start request remote basebundle version");
        // All chain setup happens inside the scheduled Callback2, so execute() returns right after
        // logging and scheduling.
        TaskScheduler.getInstance().schedule(new Callback2() {

            @Override // com.bytedance.bdp.Callback2
            public void onComplete() {
                ChainHandler entryHandler = new BaseBundleEntryHandler();
                BundleInfo bundleInfo = new BundleInfo();
                bundleInfo.timeMeter = BaseBundleUpdater.this.timeMeter;
                // The local test bundle is used only when all three hold: local test mode is on,
                // the "base_local_test_bundle_update_switch" pref in "appbrand_file" is false (a
                // missing pref counts as true), and the asset "__dev__.zip" exists.
                bundleInfo.useLocalTestBundle = AppBrandUtils.isLocalTest() && !AppBrandUtils.getSharedPrefs(BaseBundleUpdater.this.context, "appbrand_file").getBoolean("base_local_test_bundle_update_switch", true) && FileUtils.assetExists(BaseBundleUpdater.this.context, "__dev__.zip");
                bundleInfo.logger = BaseBundleUpdater.this.logger;
                // Only the head of the chain receives the context and the BundleInfo.
                entryHandler.setInitialParam(BaseBundleUpdater.this.context, bundleInfo);
                // link the handlers into a chain, then start it from the last one
                ChainHandler remoteHandler = new BaseBundleRemoteHandler();
                entryHandler.passTo(remoteHandler);
                ChainHandler downloadHandler = new BaseBundleDownloadHandler();
                remoteHandler.passTo(downloadHandler);
                ChainHandler finishHandler = new BaseBundleFinishHandler();
                downloadHandler.passTo(finishHandler);
                finishHandler.execute();
                // A null callback means no one is told; otherwise it fires right after
                // finishHandler.execute() returns, in the same scheduled callback.
                BaseBundleManager.Callback finishCallback = BaseBundleUpdater.this.callback;
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }
        }, false);
    }
}
