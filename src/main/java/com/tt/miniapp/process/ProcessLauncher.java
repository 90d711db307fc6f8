/*
 * The app arguments are only logged; launch asks the process manager to initialise the host bridge
 * only when it is not yet up (force false), so repeated launches do no extra setup.
 */
package com.tt.miniapp.process;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandServices;

/**
 * Gets the process ready that an app will run in. The runtime shares the host's process here, so
 * that means the runtime's link to the host (its data handlers) is set up.
 */
public final class ProcessLauncher {
    private ProcessLauncher() {
    }

    public static void launch(String appId, String appVersion, String packageName, String launchPath) {
        AppbrandServices.getProcessManager().preloadEmptyProcess(false);
        AppBrandLogger.i("ProcessLauncher", "ready for", appId, appVersion, packageName, launchPath);
    }
}
