package com.bytedance.bdp.serviceapi.defaults.monitor;

/**
 * Result of a monitor report; the implementations carry no data.
 */
public interface MonitorResult {
}
