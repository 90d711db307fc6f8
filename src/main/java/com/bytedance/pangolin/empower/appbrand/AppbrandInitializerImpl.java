/*
 * Connects the host's EPConfig to the mini-app runtime. The runtime asks this initializer for its
 * essential dependencies and an option registry, each built from the same config. It then calls
 * init with the process name and whether this is the main process, which sets up the host bridge,
 * debug mode, API extensions, platform data and the app launcher. Both isDebug and the debug mode
 * set in init read config.isDebug.
 */
package com.bytedance.pangolin.empower.appbrand;

import com.bytedance.bdp.ApiExtendsRegistry;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.BdpAppLauncher;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.bytedance.pangolin.empower.EPConfig;
import com.bytedance.pangolin.empower.EmpowerAdService;
import com.bytedance.pangolin.empower.EPLogger;
import com.tt.essential.EssentialDepend;
import com.tt.miniapp.manager.ManagerCenter;
import com.tt.miniapp.process.ProcessLifecycle;
import com.tt.miniapp.process.ProcessManager;
import com.tt.miniapphost.IAppbrandInitializer;
import com.tt.miniapphost.MiniAppLauncher;
import com.tt.miniapphost.host.HostBridge;
import com.tt.option.ProviderRegistry;

public class AppbrandInitializerImpl implements IAppbrandInitializer {
    public EPConfig config;

    public AppbrandInitializerImpl(EPConfig config) {
        this.config = config;
    }

    @NonNull
    @Override
    public EssentialDepend createEssentialDepend() {
        EPLogger.debug("tma_empower_game", "createEssentialDepend");
        // Each call builds a new EssentialDependImpl that shares this config.
        return new EssentialDependImpl(config);
    }

    @Nullable
    @Override
    public ProviderRegistry createOptionDepend() {
        // The registry sets four host behaviours: ads come from EmpowerAdService, cross-process
        // host data from SyncHostDataProvider, keep-alive from AppbrandOptionDefaults, and menu
        // filtering from ShareMenuFilter.
        ProviderRegistry providerRegistry = new ProviderRegistry();
        providerRegistry.setAdDepend(new EmpowerAdService(config));
        providerRegistry.setHostCallHandler(new SyncHostDataProvider(config));
        providerRegistry.setOptionCallbacks(new AppbrandOptionDefaults());
        providerRegistry.setMenuDepend(new ShareMenuFilter(config));
        return providerRegistry;
    }


    @Override
    public void init(Application application, String processName, boolean isMainProcess) {
        // Only the main process registers this process listener; other processes go straight to
        // the setup below.
        if (isMainProcess) {
            // the listener removes itself after its first callback
            ProcessManager.addProcessListener(new ProcessLifecycle.Listener() {
                @Override
                public void onProcessDied(ProcessManager.ProcessInfo deathInfo) {
                    // The listener removes itself only when a process dies. State-change callbacks
                    // do nothing and leave it registered.
                    ProcessManager.removeProcessListener(this);
                }

                @Override
                public void onProcessStateChanged(ProcessManager.ProcessInfo deathInfo) {

                }
            });
        }
        // Everything from here on runs in every process, main or not.
        HostBridge.getInstance().initialize();
        BdpAppManager.getInst().setDebugMode(config.isDebug());
        ApiExtendsRegistry.registerApiExtends();
        // The runtime's settings and its JS base bundle come from the platform, in the background.
        ManagerCenter.getInstance().getPrimaryManager().fetchSettings();
        ManagerCenter.getInstance().getSecondaryManager().updateBaseBundle(null);
        // The runtime's launcher opens mini apps and games (Bdp.open); registered once per process.
        for (BdpAppLauncher launcher : BdpAppManager.getInst().getBdpAppList()) {
            if (launcher instanceof MiniAppLauncher) {
                // This return also ends init, so any step added after the loop would be skipped
                // whenever a launcher is already registered.
                return;
            }
        }
        BdpAppManager.getInst().getBdpAppList().add(new MiniAppLauncher());
    }


    @Override
    public boolean isDebug() {
        return config.isDebug();
    }


}
