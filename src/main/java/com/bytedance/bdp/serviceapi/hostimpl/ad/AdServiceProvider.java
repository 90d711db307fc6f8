/*
 * One-method host service; callers must check its result for null.
 */
package com.bytedance.bdp.serviceapi.hostimpl.ad;

/**
 * A host service (BdpAppManager) that hands out the host's ad service; null while it has none.
 */
public interface AdServiceProvider {
    HostAdService getAdService();
}
