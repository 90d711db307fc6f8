/*
 * Lets the host supply what the runtime needs at start-up: factories for its essential and
 * optional depends, a per-process setup hook, and whether debugging is on.
 */
package com.tt.miniapphost;

import android.app.Application;

import com.tt.essential.EssentialDepend;
import com.tt.option.ProviderRegistry;

/**
 * The host's part of starting the runtime (AppbrandContext.init): its essential and optional
 * depends, its own per-process setup, and the debug switch.
 */
public interface IAppbrandInitializer {
    EssentialDepend createEssentialDepend();

    ProviderRegistry createOptionDepend();

    void init(Application application, String processName, boolean isMainProcess);

    boolean isDebug();
}
