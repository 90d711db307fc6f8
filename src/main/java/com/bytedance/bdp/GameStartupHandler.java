/*
 * Hooks a game activity into the Helium engine: the constructor registers one object as
 * setup-error handler, first-paint listener and uncaught script-error handler. A setup error sends
 * a run-error event and then raises a launch error. A script error is reported and passed to the
 * runtime controller. First paint, handled by run, ends launch timing and auto-test, reports the
 * first frame to the scheduler, timeline, process bridge and router, and finally finishes loading
 * on the UI thread.
 */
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

public class GameStartupHandler implements HeliumApp.SetupErrorHandler, HeliumApp.ScriptErrorHandler, Runnable {
    public final MiniGameActivity appContext;

    public GameStartupHandler(MiniGameActivity context, HeliumApp app) {
        appContext = context;
        app.setSetupErrorHandler(this);
        app.setFirstPaintListener(this);
        // Set through a static method on HeliumApp, unlike the two handlers above, which are set
        // on this app instance.
        HeliumApp.setUncaughtExceptionHandler(this);
    }

    @Override
    public void onSetupError() {
        AppEventBuilder event = new AppEventBuilder("mp_game_run_error");
        // The device is identified as brand and model joined by a hyphen; for example, brand B and
        // model M give "B-M".
        event.putParam("device_identify", Build.BRAND + "-" + Build.MODEL);
        event.putParam("device_model", Build.MODEL);
        event.putParam("error_msg", "onSetupError");
        event.send();
        // The launch fails with the Helium init error code only after the event has been sent.
        LaunchErrorHandler.handleError(LaunchErrorCode.HELIUM_INIT_ERROR.getCode());
    }

    @Override
    public void handle(String exception) {
        ErrorReporter.getInstance().report("uncaughtExceptionHandler " + exception, "unCaughtScriptError");
        appContext.runtimeController.onJsError();
    }

    @Override
    public void run() {
        MiniGameActivity.cancelTimeoutTask(appContext);
        appContext.app.getService(AutoTestManager.class).addEvent("stopLaunchTime");
        appContext.app.getService(AutoTestManager.class).endAutoTest();

        appContext.app.getService(TimeLogger.class).logTimeDuration("TTAppbrandGameActivity_doraFirstFrame");
        appContext.app.getService(TimeLogger.class).stopScheduleFlush();

        MiniGameActivity.cancelTimeoutTask(appContext);

        appContext.app.getService(LaunchScheduler.class).onFirstPaint();
        appContext.app.getService(MpTimeLineReporter.class).addPoint("game_first_frame_show");
        MiniGameActivity.triggerLaunchReady(appContext);
        AppInfoEntity appInfo = appContext.app.getAppInfo();
        // The decor view's current system UI visibility flags go to the other process together
        // with the first-frame notice.
        ProcessBridge.onGameFirstFrame(appInfo, appInfo.getLaunchType(), appContext.activity.getWindow().getDecorView().getSystemUiVisibility());
        // Game time tracking starts only once the first frame has been shown.
        GameTimeTracker.getInstance().start();
        MiniGameActivity.reportLoadSuccess(appContext);
        GameRouter route = appContext.app.getGameRouter();
        // A game router may be absent, so it is told about the first frame only when one exists.
        if (route != null) {
            route.onFirstFrameShown();
        }
        appContext.runtimeController.onFirstPaint();

        // The launch screen goes on the activity's UI thread.
        if (appContext.activity != null) {
            appContext.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameStartupHandler.this.appContext.finishLoading();
                }
            });
        }
    }
}
