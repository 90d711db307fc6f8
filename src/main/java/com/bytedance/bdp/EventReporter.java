/*
 * Each method builds one analytics event with AppEventBuilder, fills its params from its arguments
 * and sends it at once. Nothing is kept between calls. Three methods share the "mp_load_result"
 * event and differ in result_type and in which params they set. Where a start time is passed in,
 * the duration comes from TimeMeter.nowDiff at the moment of the call, so those methods belong
 * right where the step ends. Flags go out as 1 or 0, or as "on"/"off"; hot_launch is the one flag
 * sent as a boolean.
 */
package com.bytedance.bdp;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.view.swipeback.SwipeBackConfig;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.TimeMeter;

import org.json.JSONObject;

/**
 * The launch and lifecycle events of the running game, sent through AppEventBuilder.
 */
public final class EventReporter {
    /**
     * Only static methods are used, so no instance is ever made.
     */
    private EventReporter() {
    }

    /** Where a long task (a base bundle update) writes its steps. */
    public interface Logger {
        void log(String message);
    }

    /** The game's script loaded ("success") or not ("fail", with the error). */
    public static void reportJsLoad(String result, long duration, String errorMessage) {
        new AppEventBuilder("mp_js_load_result").putParam("result_type", result).putParam("duration", duration)
                .putParam("error_msg", errorMessage).send();
    }

    /**
     * The package install step ended; result, duration and errorMessage go out as given, with the
     * same params as the script load report.
     */
    public static void reportInstall(String result, long duration, String errorMessage) {
        new AppEventBuilder("mp_install_result").putParam("result_type", result).putParam("duration", duration)
                .putParam("error_msg", errorMessage).send();
    }

    /** The launch reached the game's first frame, with the time each part took. */
    public static void reportLoadResult(long loadDuration, long downloadDuration, long installDuration, String stage, boolean hotLaunch) {
        // result_type is fixed to "success" here, while the other two mp_load_result methods take
        // it as an argument.
        new AppEventBuilder("mp_load_result").putParam("result_type", "success").putParam("duration", loadDuration)
                .putParam("download_duration", downloadDuration).putParam("install_duration", installDuration)
                .putParam("latest_stage", stage).putParam("hot_launch", hotLaunch).send();
    }

    /** The user left before the launch finished. */
    /** A landing page's load that ended (status: how far it came) after openDuration since it opened. */
    public static void reportLoadResult(long loadDuration, String result, String closeSource, int status, long openDuration, String extra) {
        new AppEventBuilder("mp_load_result").putParam("result_type", result).putParam("duration", loadDuration)
                .putParam("close_source", closeSource).putParam("load_state", status)
                .putParam("open_duration", openDuration).putParam("ad_extra", extra).send();
    }

    /**
     * A cancelled launch, sent as mp_load_result with the caller's result and closeSource. It also
     * carries the download and install times and the latest stage, like the success report, but
     * has no hot_launch.
     */
    public static void reportLoadCancel(long loadDuration, String result, String closeSource, long downloadDuration,
                                        long installDuration, String stage) {
        new AppEventBuilder("mp_load_result").putParam("result_type", result).putParam("duration", loadDuration)
                .putParam("close_source", closeSource).putParam("download_duration", downloadDuration)
                .putParam("install_duration", installDuration).putParam("latest_stage", stage).send();
    }

    /** The stages of the launch (LaunchStageTracker.getResult). */
    public static void reportLaunchResult(String stages) {
        new AppEventBuilder("mp_launch_stages").putParam("stages", stages).send();
    }

    /** An API of the game ended ("success", "fail" with its error), with the time since it began. */
    public static void reportResult(String apiName, long startMillis, String result, String errorMessage, JSONObject extra) {
        // The duration is measured here, from startMillis to now; extra's keys are added after the
        // fixed params with putAll.
        new AppEventBuilder("mp_api_result").putParam("api_name", apiName).putParam("result_type", result)
                .putParam("duration", TimeMeter.nowDiff(startMillis)).putParam("error_msg", errorMessage).putAll(extra).send();
    }

    /** A publish (share) of content ended: its id, type, time since it began, result and the step it reached. */
    public static void reportPublishResult(String contentId, String contentType, long startMillis, String result, String step, boolean enableLog) {
        // With enableLog false nothing is built or sent.
        if (!enableLog) {
            return;
        }
        new AppEventBuilder("mp_publish_result").putParam("content_id", contentId).putParam("content_type", contentType)
                .putParam("duration", TimeMeter.nowDiff(startMillis)).putParam("result_type", result).putParam("step", step).send();
    }

    /**
     * Only the location permission is reported: granted goes out as "on", anything else as "off".
     */
    public static void reportPermissionChange(boolean locationGranted) {
        new AppEventBuilder("mp_permission_change").putParam("location", locationGranted ? "on" : "off").send();
    }

    /**
     * The game's activity is gone: the game ended. "mp_exit" tells how it was left and how long it
     * was played (ms).
     */
    public static void reportDestroy(String message) {
        // The message goes only to the local log; the event does not carry it.
        AppBrandLogger.i("EventReporter", message);
        // GameTimeTracker.finish() gives the played time. The stop reason and exit type are read
        // from their holders at this moment, so whatever set them before this call is what is
        // sent.
        new AppEventBuilder("mp_exit").putParam("duration", GameTimeTracker.getInstance().finish())
                .putParam("stop_reason", AppbrandApplicationImpl.getInstance().getStopReason())
                .putParam("exit_type", SwipeBackConfig.exitType).send();
    }

    /** A jump of the more-games box: to which app, confirmed or not, from a button, without asking (whitelisted). */
    public static void reportJumpGame(String appId, boolean confirmed, boolean fromButton, boolean whitelisted) {
        // Each flag is sent as 1 or 0.
        new AppEventBuilder("mp_more_game_jump").putParam("dest_app_id", appId).putParam("confirmed", confirmed ? 1 : 0)
                .putParam("from_button", fromButton ? 1 : 0).putParam("whitelisted", whitelisted ? 1 : 0).send();
    }

    /** The result of a call that shows the more-games box. */
    public static void report(boolean success, String result, boolean fromButton) {
        // success picks result_type "success" or "fail", and result carries the caller's own
        // detail text.
        new AppEventBuilder("mp_more_game_call").putParam("result_type", success ? "success" : "fail")
                .putParam("result", result).putParam("from_button", fromButton ? 1 : 0).send();
    }
}
