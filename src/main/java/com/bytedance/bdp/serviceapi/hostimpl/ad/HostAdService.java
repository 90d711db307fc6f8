package com.bytedance.bdp.serviceapi.hostimpl.ad;

/**
 * Ad service of the host app that an AdService may delegate to (AdService.getAdHost).
 */
public interface HostAdService {
}
