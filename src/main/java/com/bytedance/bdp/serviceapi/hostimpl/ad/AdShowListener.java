/*
 * Failure-only listener for showing an ad; it has no success callback.
 */
package com.bytedance.bdp.serviceapi.hostimpl.ad;

/**
 * Hears that an ad could not be shown: the host serves no ads, or the show failed.
 */
public interface AdShowListener {
    void onUnsupported();

    void onShowFailed();
}
