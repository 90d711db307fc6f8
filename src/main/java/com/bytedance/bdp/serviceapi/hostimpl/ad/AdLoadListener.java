package com.bytedance.bdp.serviceapi.hostimpl.ad;

/**
 * Hears how a load of the host's ad ends.
 */
public interface AdLoadListener {
}
