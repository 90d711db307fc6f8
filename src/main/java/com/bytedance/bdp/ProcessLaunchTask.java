/*
 * A task that launches the mini app process for one app id, version, package and launch path, and
 * then asks the package manager to prepare that package with the application context.
 */
package com.bytedance.bdp;

import android.app.Application;

import com.tt.miniapp.process.ProcessLauncher;
import com.tt.miniapphost.AppbrandContext;

public final class ProcessLaunchTask implements Task {

    public final String appId;
    public final String appVersion;
    public final String packageName;
    public final String launchPath;

    public ProcessLaunchTask(String appId, String appVersion, String packageName, String launchPath) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.packageName = packageName;
        this.launchPath = launchPath;
    }

    @Override
    public void execute() {
        ProcessLauncher.launch(appId, appVersion, packageName, launchPath);
        Application application = AppbrandContext.getInst().getApplicationContext();
        // Preparation happens only after the launch call returns, on the same thread that runs
        // execute.
        PkgManager.INSTANCE.prepare(application, packageName);
    }
}
