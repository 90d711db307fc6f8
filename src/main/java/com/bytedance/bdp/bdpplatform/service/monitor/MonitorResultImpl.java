/*
 * Empty MonitorResult implementation; MonitorServiceImpl creates a new one on each call.
 */
package com.bytedance.bdp.bdpplatform.service.monitor;

import com.bytedance.bdp.serviceapi.defaults.monitor.MonitorResult;

public class MonitorResultImpl implements MonitorResult {
}
