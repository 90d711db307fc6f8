/*
 * Watches a running HeliumApp game for signs of being stuck and offers the user a restart.
 * startDetect opens the app monitor and schedules this TimerTask on its own Timer. Each tick reads
 * the draw-call count from the monitor JSON and the app's enterFrameTimeMs. Three conditions
 * cancel the timer and show a modal on the main handler: a frame timestamp more than 8 seconds
 * old, no frame timestamp on two ticks in a row, or over 200 JS errors together with zero draw
 * calls. Two consecutive zero-draw-call ticks after first paint only send an event.
 */
package com.bytedance.bdp;

import android.app.Activity;

import com.he.HeliumApp;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.callback.ModalCallback;
import com.tt.miniapphost.host.HostBridge;
import com.tt.minigame.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class GameStuckDetector extends TimerTask {
  private Timer timer;
  private HeliumApp app;

  /**
   * Incremented by onJsError and read and reset on the Timer thread, which is why the counter is
   * atomic.
   */
  private AtomicInteger jsErrorCount;
  /**
   * True when the previous tick that passed the first-paint gate saw zero draw calls.
   */
  private boolean zeroDrawcallSeen;
  /**
   * Set by a tick that finds no frame timestamp; a second such tick counts as a blocked thread.
   * Resuming clears it.
   */
  private boolean mainThreadStalled;
  private boolean firstPaintDone;
  private boolean paused;
  /**
   * Starts at 0, so early ticks are never skipped because of it.
   */
  private long lastResumeTime;

  /**
   * The ordinal is sent as stuck_reason, so the declaration order matters: THREAD_BLOCK is sent as
   * 2 and JS_ERROR as 1.
   */
  private enum StuckReason {
    NONE,
    JS_ERROR,
    THREAD_BLOCK,
    GL_ERROR,
    DRAWCALL_0,
  }

  public GameStuckDetector(HeliumApp app) {
    this.app = app;
    this.jsErrorCount = new AtomicInteger(0);
    this.zeroDrawcallSeen = false;
    this.mainThreadStalled = false;
    this.firstPaintDone = false;
    this.paused = false;
  }

  public void onJsError(){
    this.jsErrorCount.getAndIncrement();
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
    if (!paused) {
      lastResumeTime = System.currentTimeMillis();
      // Clears a stall flag left over from before the pause, so the first tick after resuming
      // cannot report a block on its own.
      mainThreadStalled = false;
    }
  }

  public void onFirstPaint(){
    AppBrandLogger.d("TTGameStuckDetector", "setFirstPaint");
    firstPaintDone = true;
  }

  public void startDetect(){
    // A TimerTask can be scheduled only once. Because the field is never cleared, later calls do
    // nothing, even after showStuckDialog has cancelled the timer.
    if (timer == null){
      app.openMonitor();
      timer = new Timer();
      // The first check runs immediately, and later checks follow every 5000 ms.
      timer.schedule(this, 0, 5000);
      AppBrandLogger.d("TTGameStuckDetector", "startDetect");
    }
  }

  @Override
  public void run() {
    int drawcall = 0;
    long curTime = System.currentTimeMillis();

    // Skips ticks during a pause and right after a resume. For example, a resume at t=10000 and a
    // tick at t=10300 gives 300 < 500, so the tick is skipped.
    if (paused || (curTime - lastResumeTime) < 500) return;

    final String monitorData = app.getMonitorData();
    // Empty data, bad JSON or a missing "drawcall" key all leave drawcall at 0, so they count as
    // zero draw calls.
    if (monitorData != null && !monitorData.isEmpty()) {
      try {
        JSONObject data = new JSONObject(monitorData);
        drawcall = data.getInt("drawcall");
      }catch (JSONException e){
        e.printStackTrace();
      }
    }

    long enterFrameTimeMs = app.enterFrameTimeMs;
    AppBrandLogger.d("TTGameStuckDetector","enterFrameTimeMs:" + enterFrameTimeMs + ",drawcall=" + drawcall);

    if (enterFrameTimeMs > 0) {
      mainThreadStalled = false;
      // Example: curTime 20000 and enterFrameTimeMs 11000 differ by 9000 > 8000, which reports a
      // blocked main thread.
      if (curTime - enterFrameTimeMs > 8000) {
        AppBrandLogger.d("TTGameStuckDetector","Main thread is blocked.");
        showStuckDialog(StuckReason.THREAD_BLOCK);
        return;
      }
    } else if (mainThreadStalled) {
      showStuckDialog(StuckReason.THREAD_BLOCK);
      return;
    } else {
      mainThreadStalled = true;
    }

    // For example, 201 errors with drawcall 0 shows the dialog. Any other outcome resets the
    // count, so the threshold applies to errors gathered since the previous tick.
    if ((jsErrorCount.get() > 200) && (0 == drawcall)) {
      AppBrandLogger.d("TTGameStuckDetector","JS error may block the game.");
      showStuckDialog(StuckReason.JS_ERROR);
      return;
    }
    else{
      jsErrorCount.set(0);
    }

    // The zero-draw-call check waits until onFirstPaint has been called.
    if (!firstPaintDone) return;

    if (zeroDrawcallSeen && (0 == drawcall)){
      AppBrandLogger.d("TTGameStuckDetector","drawcall0 twice");
      // Clearing the first-paint flag stops further zero-draw-call checks until onFirstPaint is
      // called again, so the event is sent once per paint.
      firstPaintDone = false;
      AppEventBuilder appEventBuilder = new AppEventBuilder("mp_continuous_zero_drawcall");
      appEventBuilder.send();
    }
    zeroDrawcallSeen = (0 == drawcall);
  }

  private void showStuckDialog(StuckReason reason) {
    // Cancelling before posting the modal stops all further ticks; this detector never runs again.
    this.timer.cancel();
    final StuckReason finalReason = reason;
    AppbrandContext.mainHandler.post(new Runnable() {
      @Override
      public void run() {
        final Activity activity = AppbrandContext.getInst().getCurrentActivity();
        HostBridge.getInstance().showModal(activity, null, null,
            activity.getString(R.string.microapp_g_game_stuck_msg), true,
            activity.getString(R.string.microapp_g_game_stuck_continue), null,
            activity.getString(R.string.microapp_g_game_stuck_restart), null, new ModalCallback() {
              @Override
              public void onResult(Object data) {
                // A result of 1 restarts the current app with its launch parameters; any other
                // value is logged as a close.
                if ((Integer)data == 1){
                  AppBrandLogger.d("TTGameStuckDetector", "yes");
                  AppEventBuilder appEventBuilder1 = new AppEventBuilder("mp_restart");
                  appEventBuilder1.putParam("user_action", "restart");
                  appEventBuilder1.send();
                  AppbrandApplicationImpl engine = AppbrandApplicationImpl.getInstance();
                  AppLauncher.restart(engine.getAppInfo().appId, engine.getLaunchParam());
                }
                else{
                  AppBrandLogger.d("TTGameStuckDetector", "no");
                  AppEventBuilder appEventBuilder1 = new AppEventBuilder("mp_restart");
                  appEventBuilder1.putParam("user_action", "close");
                  appEventBuilder1.send();
                  return;
                }
              }
            });

        // Sent once showModal returns, tagged with the reason's ordinal.
        AppEventBuilder appEventBuilder = new AppEventBuilder("mp_restart_pop");
        appEventBuilder.putParam("stuck_reason", finalReason.ordinal());
        appEventBuilder.send();
      }
    });
  }

}
