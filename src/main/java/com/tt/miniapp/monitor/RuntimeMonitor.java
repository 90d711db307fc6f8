/*
 * Keeps only the engine's most recent monitor report and hands it over once at each collection,
 * parsed as JSON when possible.
 */
package com.tt.miniapp.monitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the game engine reports of itself (its monitor data: frame rate, draw calls), the latest
 * report kept for the next collection.
 */
public class RuntimeMonitor implements MonitorHandler.Monitor {
    private volatile String latest;

    public void onMonitorData(String data) {
        // A null report is ignored, so it cannot clear a pending one.
        if (data != null) {
            latest = data;
        }
    }

    @Override
    public String getName() {
        return "runtime";
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public Object collect() {
        // Taken and cleared, so each report is collected at most once; reports arriving between
        // collections overwrite each other, and only the last is kept. Text that is not a JSON
        // object is returned as the raw string.
        String data = latest;
        latest = null;
        if (data == null) {
            return null;
        }
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            return data;
        }
    }
}
