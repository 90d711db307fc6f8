package com.bytedance.bdp;

/**
 * The host's service (in ServiceProvider) that takes the mini app's host events and answers them.
 */
public interface HostEventService extends AppEventListener {
}
