/*
 * Singleton helper over the runtime's process and storage managers. It can stop all mini-app
 * processes and wipe their storage, or start an empty process in advance once the native libraries
 * are ready.
 */
package com.bytedance.pangolin.empower.appbrand;

import com.tt.miniapp.process.ProcessManager;
import com.tt.miniapp.storage.StorageManagerImpl;
import com.tt.miniapphost.AppbrandServices;

public class AppbrandProcessManager {
    public static final AppbrandProcessManager instance = new AppbrandProcessManager();

    public static AppbrandProcessManager getInstance() {
        return instance;
    }

    public void killAllProcessesAndClearStorage() {
        try {
            // Each cast runs only when the service is the concrete runtime type; any other
            // implementation is skipped without error.
            if (AppbrandServices.getProcessManager() instanceof ProcessManager) {
                ((ProcessManager) AppbrandServices.getProcessManager()).killAllProcess();
            }
            if (AppbrandServices.getStorageManager() instanceof StorageManagerImpl) {
                ((StorageManagerImpl) AppbrandServices.getStorageManager()).cleanAllMiniAppStorage();
            }
        } catch (Exception e) {
            // A failure in either step is only printed. If stopping the processes throws, the
            // storage is not cleared.
            e.printStackTrace();
        }
    }

    /**
     * 预启动预加载进程
     */
    public void preloadProcess() {
        // While the native libraries are missing, preloading is skipped, not queued for later, so
        // it has to be called again after the download finishes.
        if (MiniAppSoManager.isSoReady()) {
            AppbrandServices.getProcessManager().preloadEmptyProcess(true);
        }
    }

}
