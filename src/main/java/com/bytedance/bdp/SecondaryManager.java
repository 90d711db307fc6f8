/*
 * Forwards base-bundle updates to the BaseBundleManager singleton, using the application from its
 * source.
 */
package com.bytedance.bdp;

/**
 * The runtime's JS base bundle (ManagerCenter's secondary manager).
 */
public class SecondaryManager {
    private final SecondaryManagerSource source;

    public SecondaryManager(SecondaryManagerSource source) {
        this.source = source;
    }

    /** Brings the base bundle up to the platform's latest; the callback (may be null) hears when the update ran. */
    public void updateBaseBundle(BaseBundleManager.Callback callback) {
        // The callback is passed on unchanged; whether and when it runs is decided by
        // BaseBundleManager.
        BaseBundleManager.getInstance().updateBaseBundle(source.application, callback);
    }
}
