package com.bytedance.bdp;

import android.os.Build;

import com.he.HeliumApp;
import com.tt.miniapp.autotest.AutoTestManager;
import com.tt.miniapp.launchschedule.LaunchScheduler;
import com.tt.miniapp.route.GameRouter;
import com.tt.miniapp.util.ErrorReporter;
import com.tt.miniapp.util.TimeLogger;
import com.tt.miniapp.util.timeline.MpTimeLineReporter;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.process.ProcessBridge;

/**
 * Hooked into the engine as its setup-error and script-error handler, and run as its first-paint
 * listener, which closes out the launch.
 */
public class GameStartupHandler implements HeliumApp.SetupErrorHandler, HeliumApp.ScriptErrorHandler, Runnable {
    public final MiniGameActivity appContext;

    /**
     * Registers itself on the given app and as the process-wide uncaught script error handler, so
     * constructing it is enough to wire it in.
     */
    public GameStartupHandler(MiniGameActivity context, HeliumApp app) {
        appContext = context;
        app.setSetupErrorHandler(this);
        app.setFirstPaintListener(this);
        HeliumApp.setUncaughtExceptionHandler(this);
    }

    @Override
    public void onSetupError() {
        AppEventBuilder event = new AppEventBuilder("mp_game_run_error");
        event.putParam("device_identify", Build.BRAND + "-" + Build.MODEL);
        event.putParam("device_model", Build.MODEL);
        event.putParam("error_msg", "onSetupError");
        event.send();
        LaunchErrorHandler.handleError(LaunchErrorCode.HELIUM_INIT_ERROR.getCode());
    }

    @Override
    public void handle(String exception) {
        ErrorReporter.getInstance().report("uncaughtExceptionHandler " + exception, "unCaughtScriptError");
        MiniGameActivity.getRuntimeController(appContext).onScriptError();
    }

    @Override
    public void run() {
        MiniGameActivity.cancelTimeoutTask(appContext);
        MiniGameActivity.getTimeLogContext(appContext).getService(AutoTestManager.class).addEvent("stopLaunchTime");
        MiniGameActivity.getPerfContext(appContext).getService(AutoTestManager.class).endAutoTest();

        MiniGameActivity.getMetricsContext(appContext).getService(TimeLogger.class).logTimeDuration("TTAppbrandGameActivity_doraFirstFrame");
        MiniGameActivity.getRouteContext(appContext).getService(TimeLogger.class).stopScheduleFlush();

        MiniGameActivity.cancelTimeoutTask(appContext);

        MiniGameActivity.getDebugContext(appContext).getService(LaunchScheduler.class).onFirstPaint();
        MiniGameActivity.getJsContextOf(appContext).getService(MpTimeLineReporter.class).addPoint("game_first_frame_show");
        // Launch-ready is signalled only after the first-paint point is recorded.
        MiniGameActivity.triggerLaunchReady(appContext);
        AppInfoEntity appInfo = MiniGameActivity.getStartContext(appContext).getAppInfo();
        ProcessBridge.onGameFirstFrame(appInfo, appInfo.getLaunchType(), MiniGameActivity.getSystemUiFlags(appContext));
        MiniGameActivity.setLoadStartTime2(appContext, System.currentTimeMillis());
        MiniGameActivity.reportExitStats(appContext);
        GameRouter route = MiniGameActivity.getRuntimeContext(appContext).getGameRouter();
        // The router can be absent; in that case only the runtime controller hears of the first
        // frame.
        if (route != null) {
            route.onFirstFrameShown();
        }
        MiniGameActivity.getRuntimeController(appContext).onFirstFrame();

        // The null check is on the size activity, but the pending update is stopped on the touch
        // activity's UI thread.
        if (MiniGameActivity.getActivityForSize(appContext) != null) {
            MiniGameActivity.getActivityForTouch(appContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MiniGameActivity.stopPendingUpdate(GameStartupHandler.this.appContext);
                }
            });
        }
    }
}
