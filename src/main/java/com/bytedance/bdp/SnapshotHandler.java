/*
 * Task that captures the current mini app page as a bitmap, saves it to a file and reports the
 * file's absolute path to a ResultSink under the snapshot key. Elapsed time is logged after the
 * callback returns.
 */
package com.bytedance.bdp;

import com.tt.miniapp.manager.SnapshotManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import java.io.File;

public final class SnapshotHandler implements Task {
        public final ResultSink callback;

    public SnapshotHandler(ResultSink callback) {
        this.callback = callback;
    }

    @Override
        public void execute() {
            long startTime = System.currentTimeMillis();

            // 执行截屏
            MiniappHostBase host = AppbrandContext.getInst().getCurrentActivity();
            File file = SnapshotManager.getSnapshotFile(host, SnapshotManager.createBitmap(SnapshotManager.getPageView(host)));
            CrossProcessDataEntity.Builder resultBuilder = null;
            // With no file, the sink is still called, but with a null result.
            if (file != null) {

                resultBuilder = CrossProcessDataEntity.Builder.create();
                resultBuilder.put("snapshot", file.getAbsolutePath());

            }
            callback.onResult(resultBuilder != null ? resultBuilder.build() : null, true);

            // The logged duration includes the time spent in the callback.
            AppBrandLogger.d("InnerMiniAppProcessCallHandler", "getSnapShot duration:", System.currentTimeMillis() - startTime);
        }
    }
