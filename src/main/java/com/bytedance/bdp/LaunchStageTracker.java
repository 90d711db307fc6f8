/*
 * Keeps a JSON object of stage and event timestamps, each the elapsed time read from one meter
 * that onLaunchStart restarts. Every method locks the instance, so stages may be set from any
 * thread. setStage records both the current stage name and its time, while the install, render and
 * load hooks only add their own keys.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.util.TimeMeter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stages of the launch under way ("meta_ready", "cp_js_loading", "rendering"...) with the
 * milliseconds since the launch began at which each was reached.
 */
public final class LaunchStageTracker {
    private static final LaunchStageTracker INSTANCE = new LaunchStageTracker();

    private TimeMeter meter = TimeMeter.newAndStart();
    private String stage = "start";
    private JSONObject stages = new JSONObject();

    public static LaunchStageTracker getInstance() {
        return INSTANCE;
    }

    /** A new launch begins: the stages of the last one are dropped. */
    public synchronized void onLaunchStart() {
        meter = TimeMeter.newAndStart();
        stages = new JSONObject();
        setStage("start");
    }

    public synchronized void setStage(String stage) {
        this.stage = stage;
        // Setting a stage again overwrites its earlier time in the object.
        put(stage, TimeMeter.stop(meter));
    }

    public synchronized String getStage() {
        return stage;
    }

    public synchronized void onInstallResult(String result, String message) {
        put("install_" + result, TimeMeter.stop(meter));
        // Example: onInstallResult("success", "") adds only install_success, while a non-empty
        // message also adds install_msg.
        if (message != null && !message.isEmpty()) {
            put("install_msg", message);
        }
    }

    public synchronized void onRenderStart() {
        put("render_start", TimeMeter.stop(meter));
    }

    public synchronized void onLoadEnd() {
        put("load_end", TimeMeter.stop(meter));
    }

    /** The stages reached, as JSON text. */
    public synchronized String getResult() {
        return stages.toString();
    }

    private void put(String key, Object value) {
        try {
            stages.put(key, value);
        } catch (JSONException e) {
            // keys are plain names
        }
    }
}
