/*
 * Starts and stops the one MonitorHandler it owns. getMonitorHandler hands out that same handler,
 * so callers see the monitors this report starts.
 */
package com.tt.miniapp.debug;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.monitor.MonitorHandler;

/**
 * The running app's performance report (an app service): its monitors, collected while the
 * report runs.
 */
public class PerformanceService {
    private final MonitorHandler monitorHandler = new MonitorHandler();

    public PerformanceService(AppbrandApplicationImpl app) {
    }

    public MonitorHandler getMonitorHandler() {
        return monitorHandler;
    }

    public void reportPerformance() {
        monitorHandler.start();
    }

    public void cancelReportPerformance() {
        monitorHandler.stop();
    }
}
