package com.bytedance.bdp.serviceapi.defaults.platform;

/**
 * Service slot for the host platform; its implementations add no members.
 */
public interface PlatformService {
}
