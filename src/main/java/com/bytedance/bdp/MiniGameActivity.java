/*
 * Runs a mini game inside a host FragmentActivity through the activity proxy base class. onCreate
 * builds a fullscreen stack of layers over a SurfaceView and configures heliumApp. Unless remote
 * debugging is on, it then binds the JS runtime, attaches the surface on heliumApp.handler's
 * thread and starts runtime monitoring. Launch continues through requestAppInfoSuccess and
 * miniAppInstallSuccess to executeSmallGame, whose load callback starts rendering, monitors and
 * stuck detection. Lifecycle, ad and background events all go through pauseGame/resumeGame, which
 * pause or resume audio focus, the runtime and runtimeController together. The main thread and the
 * runtime handler thread share snapshot state under lock, and timeoutTask on the main handler.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.applog.tracker.Tracker;
import com.bytedance.bdp.appbase.base.permission.PermissionConfig;
import com.he.HeliumApp;
import com.he.loader.TTAppLoader;
import com.tt.frontendapiinterface.ActivityResultOwner;
import com.tt.frontendapiinterface.ApiHandlerRegistry;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.BaseActivityProxy;
import com.tt.miniapp.GameResourceLoader;
import com.tt.miniapp.JsRuntime;
import com.tt.miniapp.LaunchStatus;
import com.tt.miniapp.R;
import com.tt.miniapp.component.nativeview.game.GameAbsoluteLayout;
import com.tt.miniapp.component.nativeview.game.GameComponentManager;
import com.tt.miniapp.component.nativeview.game.GameView;
import com.tt.miniapp.debug.DebugManager;
import com.tt.miniapp.debug.PerformanceService;
import com.tt.miniapp.debug.SwitchManager;
import com.tt.miniapp.game.health.AntiAddictionMgr;
import com.tt.miniapp.game.more.MoreGameManager;
import com.tt.miniapp.game.volume.VolumeController;
import com.tt.miniapp.game.volume.VolumeManager;
import com.tt.miniapp.jsbridge.ApiContext;
import com.tt.miniapp.jsbridge.ExitConfirmConfig;
import com.tt.miniapp.jsbridge.HeliumJsRuntime;
import com.tt.miniapp.jsbridge.JsRuntimeManager;
import com.tt.miniapp.monitor.DebugMonitorTextView;
import com.tt.miniapp.monitor.FpsMonitor;
import com.tt.miniapp.monitor.MonitorHandler;
import com.tt.miniapp.monitor.PerformanceConfig;
import com.tt.miniapp.monitor.RuntimeMonitor;
import com.tt.miniapp.permission.PermissionHelper;
import com.tt.miniapp.permission.PermissionManager;
import com.tt.miniapp.preload.PreloadManager;
import com.tt.miniapp.route.RouteEventCtrl;
import com.tt.miniapp.util.BitmapDecoder;
import com.tt.miniapp.util.DeviceUtils;
import com.tt.miniapp.util.GameActivityCallback;
import com.tt.miniapp.util.ScreenUtils;
import com.tt.miniapp.util.TimeLogger;
import com.tt.miniapp.view.LaunchLoadingView;
import com.tt.miniapp.view.SizeDetectFrameLayout;
import com.tt.miniapp.view.keyboard.KeyboardInputView;
import com.tt.miniapp.view.keyboard.KeyboardLayout;
import com.tt.miniapp.view.swipeback.SwipeBackConfig;
import com.tt.miniapphost.ActivityResultListener;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.HostDependManager;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;
import com.tt.miniapphost.util.ActivityUtil;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.miniapphost.util.ProcessUtil;
import com.tt.miniapphost.util.TimeMeter;
import com.tt.option.ad.AdManager;
import com.tt.option.ad.AdRequest;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the listener interfaces lets the activity register itself as the title bar's click
 * listener, a dialog dismiss listener and rootLayout's window-size listener. As a GameAdHost, its
 * ad calls are forwarded to adController.
 */
public class MiniGameActivity extends BaseActivityProxy implements GameActivityCallback, View.OnClickListener,
        DialogInterface.OnDismissListener, SizeDetectFrameLayout.WindowSizeListener, ActivityResultOwner, GameAdHost {

    private static final String TAG = "TTAppbrandGameActivity";

    /**
     * Created first in onCreate, so later lifecycle callbacks can use it; onKeyDown still checks
     * it for null before routing volume keys.
     */
    public VolumeManager volumeManager;

    // start game
    public boolean startButtonEnabled = PermissionConfig.isStartGameButtonEnabled();
    /**
     * Built only when startButtonEnabled is true; it stays GONE until miniAppInstallSuccess shows
     * it on the UI thread.
     */
    public Button startGameButton;
    /**
     * Stays null until the first requestAudioFocus call, which looks it up from the application
     * context.
     */
    public AudioManager audioManager;

    // Root Layout
    public KeyboardLayout rootLayout;
    /**
     * Sits above the surface and below the native layers; resumeGame hides it and clears its
     * background 100 ms after each resume.
     */
    public View maskView;
    public GameTitleBar titleBar;

    // Dora
    public HeliumApp heliumApp;
    public SurfaceView surfaceView;
    /**
     * Paused and resumed in step with heliumApp; detection is only started once the game script
     * has loaded.
     */
    public GameStuckDetector runtimeController;
    public AdManager adController;

    // Lifecycle
    public LifecycleHandler lifecycleHandler;

    /**
     * True from the start of onResume until the start of onPause; both set it before calling
     * super.
     */
    public boolean resumed;
    /**
     * Gets a result only when no earlier step in onActivityResult has claimed it.
     */
    public ActivityResultHandler resultHandler;

    // vconsle & info
    public ImageView vConsoleButton;
    /**
     * False until finishLoading, so onClick ignores the more button while the launch screen is up.
     */
    public boolean moreEnabled;
    public DebugMonitorTextView debugMonitorView;

    /**
     * Holds the last bitmap produced on heliumApp's handler thread; read and written only while
     * holding lock.
     */
    public Bitmap snapshot;
    public final Object lock = new Object();
    /**
     * True while a screenshot task is posted but has not finished; a second caller then waits for
     * that result instead of posting again.
     */
    public boolean snapshotRequested;

    // Input
    public KeyboardInputView inputView;
    /**
     * Set when a fade-out of inputView starts; while true, further hide events start no second
     * animation.
     */
    public boolean keyboardAnimating = false;
    /**
     * The launch timeout runnable posted on the main handler; executeSmallGame replaces it and
     * cancelTimeoutTask removes it and clears the field.
     */
    public Runnable timeoutTask;

    public MiniGameActivity(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        AppBrandLogger.d(TAG, "TTAppbrandGameActivity() ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the start of onCreate in the timing log; later marks record runtime init, app info
        // and install.
        app.getService(TimeLogger.class).logTimeDuration("TTAppbrandGameActivity_onCreate");
        volumeManager = new VolumeManager();
        // Notch mode is enabled only on devices that report a notch; from API 28 the cutout mode
        // is also set on the window attributes.
        if (DeviceUtils.hasNotch(activity)) {
            DeviceUtils.enableNotchMode(activity.getWindow());
        }
        // android.os.Build.VERSION_CODES.P
        if (Build.VERSION.SDK_INT >= 28) {
            final WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            // android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            layoutParams.layoutInDisplayCutoutMode = 1;
            activity.getWindow().setAttributes(layoutParams);
        }
        // The window feature must be requested before any content view is set, which Android
        // enforces, so this comes before setContentView below.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Resize mode makes the window shrink rather than pan when the soft keyboard opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        int layoutId = com.tt.minigame.R.layout.microapp_m_game_root_layout;
        // A preloaded loading view is used when PreloadManager has one for this activity;
        // otherwise the game root layout is inflated with the application context.
        View view = app.getService(PreloadManager.class).getPreloadedLoadingView(activity, 2);
        if (view == null) {
            try {
                View layout = LayoutInflater.from(AppbrandContext.getInst().getApplicationContext())
                        .inflate(layoutId, null);
                activity.setContentView(layout);
            } catch (Throwable e) {
                AppBrandLogger.e(TAG, e);
                try {
                    MonitorReporter
                            .report("mp_start_error", 5001, new JSONObject().put("errMsg", "microgame setContentView fail ")
                                    .put("throwable", e.toString()));
                    // 等待上报监控
                    Thread.sleep(200);
                } catch (Exception ex) {
                    AppBrandLogger.e(TAG, e);
                }
                // Finishing and returning here leaves every later field, such as rootLayout and
                // lifecycleHandler, unset for this instance.
                activity.finish();
                return;
            }
        } else {
            // A preloaded view may still be attached to another parent, and Android refuses to add
            // a view that has one, so it is detached first.
            DisplayUtil.removeFromParent(view);
            activity.setContentView(view);
        }
        BitmapDecoder.bindActivity(this);
        // adController must exist before onResume, because onResume asks whether an ad is showing.
        adController = new AdDelegate(this);
        adController.init();
        new AppEventBuilder("mp_load_start").send();
        // heliumApp's loaders, media loader and inspect flag are set before GameStartupHandler is
        // constructed with it; that handler object is not kept in a field.
        heliumApp = new HeliumApp(activity);
        heliumApp.uuid = "helium";
        heliumApp.setLoadSoInHostCallback(new GameSoLoader(this));
        runtimeController = new GameStuckDetector(heliumApp);
        PermissionMediaLoader mediaLoader = new PermissionMediaLoader(activity);
        heliumApp.loader = new TTAppLoader(new GameResourceLoader());
        heliumApp.mediaLoader = mediaLoader;
        heliumApp.enable_inspect = false;
        new GameStartupHandler(this, heliumApp);

        // Fails fast when GameRecordManager has no instance; onEnterBackground and
        // onEnterForeground repeat the same check.
        if (GameRecordManager.getInstance() == null) {
            throw new NullPointerException();
        }

        volumeManager.init(VolumeController.create(activity));

        app.getService(TimeLogger.class).
                logTimeDuration("TTAppbrandGameActivity_doraInitFinish");

        // Found after setContentView, so the id must be present in whichever layout, preloaded or
        // inflated, became the content view.
        rootLayout = activity.findViewById(R.id.microapp_m_game_root);
        rootLayout.setWindowSizeListener(this);

        AppBrandLogger.d(TAG, "initTitleBar ");
        titleBar = new GameTitleBar(activity, rootLayout,
                activity.findViewById(R.id.microapp_m_titleBar_content));
        titleBar.setClickListener(this);

        AppBrandLogger.d(TAG, "initLoadingLayout ");
        // The preloaded loading view gets the launch start time so it can measure the launch. It
        // is added to rootLayout before the game layers are inserted.
        loadingView = (LaunchLoadingView) app.getService(PreloadManager.class).getPreloadedView(1);
        loadingView.setLoadStartTime(startTime);
        loadingView.attach(activity);
        if (!HostFeatureConfig.getInstance().isHealthEnabled()) {
            loadingView.hideHealthTip();
        }
        rootLayout.addView(loadingView);

        AppBrandLogger.d(TAG, "initStartGameView ");
        // The button is centred in rootLayout and starts hidden; with the button enabled, the game
        // only starts after it is clicked.
        if (startButtonEnabled) {
            startGameButton = new Button(activity);
            startGameButton.setText(activity.getResources().getString(com.tt.minigame.R.string.microapp_g_startgame));
            startGameButton.setBackgroundResource(com.tt.minigame.R.drawable.microapp_m_start_game_bg);
            startGameButton.setTextColor(Color.parseColor("#FFFFFF"));
            startGameButton.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            rootLayout.addView(startGameButton, layoutParams);
            startGameButton.setOnClickListener(new HideViewClickListener(this));
        }

        AppBrandLogger.d(TAG, "initDoraGameView ");
        // Layers are inserted by index: surface at 0, then the view at 1, mask at 2, native
        // component root at 3 and native view at 4. The loading view and start button added
        // earlier are pushed above these, and inputView, appended later, ends above them all.
        surfaceView = new SurfaceView(activity);
        rootLayout.addView(surfaceView, 0);

        View dView = new View(activity);
        dView.setBackgroundColor(android.R.attr.cacheColorHint);
        FrameLayout.LayoutParams dlayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(dView, 1, dlayoutParams);

        maskView = new View(activity);
        rootLayout.addView(maskView, 2);

        GameAbsoluteLayout gameNativeRootView = new GameAbsoluteLayout(activity);
        rootLayout.addView(gameNativeRootView, 3);
        // GameComponentManager and GameView are process-wide singletons bound to these layers;
        // onPause clears both when the activity is finishing.
        GameComponentManager.setInstance(new GameComponentManager(gameNativeRootView));

        GameAbsoluteLayout nativeView = new GameAbsoluteLayout(activity);
        rootLayout.addView(nativeView, 4);
        GameView.setInstance(new GameView(nativeView));

        AppBrandLogger.d(TAG, "initKeyBoardInputView ");
        // Sized to the screen width and pinned to the bottom; onKeyboardStateChanged later lifts
        // it by the keyboard height.
        inputView = new KeyboardInputView(activity);
        FrameLayout.LayoutParams inputViewLayoutParams =
                new FrameLayout.LayoutParams(DisplayUtil.getScreenWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        inputViewLayoutParams.gravity = Gravity.BOTTOM;
        inputView.setVisibility(View.GONE);
        rootLayout.addView(inputView, inputViewLayoutParams);
        // Text typed in the edit field is watched by InputTextWatcher, built with this activity.
        inputView.getEditText().addTextChangedListener(new InputTextWatcher(this));

        adController.initAdContainer();
        lifecycleHandler = new LifecycleHandler(activity);

        // Posting defers lifecycleHandler.start until the main thread finishes its current work,
        // after onCreate has returned.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                lifecycleHandler.start();
            }
        });

        // Dora start
        if (!DebugManager.getInstance().remoteDebug) {
            // With remote debugging on, these three steps are skipped here, and onRemoteDebugOpen
            // runs them later.
            initRuntime();
            attachSurface();
            startPerformanceMonitor();
        }

        // release preload cache
        app.getService(PreloadManager.class).clean();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without a microapp_url extra is only logged. A relaunch is routed only once
        // the launch has finished (launchPending false) and a route controller exists.
        if (intent == null || !intent.hasExtra("microapp_url")) {
            AppBrandLogger.e(TAG, "onNewIntent fail, intent == ", intent);
        } else {
            AppBrandLogger.d(TAG, "onNewIntent ");
            if (!launchPending) {
                RouteEventCtrl route = app.getRouteEventCtrl();
                if (route != null) {
                    route.onReLaunch();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Set before super.onResume so code reached from the base class already sees the resumed
        // state.
        resumed = true;
        super.onResume();
        AppBrandLogger.d(TAG, "onResume");
        AppInfoEntity appInfo = app.getAppInfo();
        if (appInfo != null) {
            // Orientation is reapplied from app info unless an ad is showing; with no app info yet
            // it is left as is.
            if (!adController.isShowing()) {
                updateOrientation(appInfo.isLandscape);
            }
        }
        // This activity is the lifecycle listener only between onResume and onPause, which clears
        // it.
        lifecycleHandler.setListener(this);
        ScreenUtils.applyFullScreen(activity);

        // When anti-addiction takes over the resume, the game stays paused and
        // adController.onResume is skipped as well.
        if (AntiAddictionMgr.inst().interceptResume()) {
            return;
        }

        if (!adController.isShowing()) {
            resumeGame();
        }
        adController.onResume();
    }

    @Override
    public void onBackPressed() {
        // The base class may consume the key first; then adController gets it, and only an
        // unconsumed press leads to exit with stop reason "backpress".
        if (interceptBackPressed()) {
            return;
        }
        boolean adShowing = adController.handleBackPressed();
        if (!adShowing) {
            app.setStopReason("backpress");
            SwipeBackConfig.exitType = "back";
            SwipeBackConfig.isSwipe = false;
            // With exit confirmation enabled, requestExit runs only from the confirm callback;
            // otherwise it runs at once. Both paths pass "exit_back".
            if (ExitConfirmConfig.isEnabled()) {
                ExitConfirmManager.getInstance().showConfirm(true, new Runnable() {
                    @Override
                    public void run() {
                        requestExit("exit_back");
                    }
                });
            } else {
                requestExit("exit_back");
            }
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        // The pause report is queued on the IO executor only when the mask is hidden, that is,
        // once the game has been visible after a resume.
        if (maskView.getVisibility() != View.VISIBLE) {
            ThreadUtils.execute(new PauseReportTask(this), BdpExecutors.getIoExecutor(), true);
        }
        super.onPause();
        AppBrandLogger.d(TAG, "onPause ");

        // Clearing the listener first stops lifecycle callbacks from resuming the game after this
        // pause.
        lifecycleHandler.setListener(null);
        pauseGame();
        adController.onPause();
        // Only a finishing activity drops the process-wide component singletons; a plain pause
        // keeps them for the next resume.
        if (activity.isFinishing()) {
            GameComponentManager.setInstance(null);
            GameView.setInstance(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are torn down after the base class; lifecycleHandler is null-checked because
        // onCreate may have returned early.
        adController.onDestroy();

        EventReporter.reportDestroy("micro game onDestroy called");
        if (lifecycleHandler != null) {
            lifecycleHandler.release();
        }
    }

    @Override
    public boolean isAdShowing() {
        return adController.isShowing();
    }

    /**
     * These GameAdHost methods pass each request unchanged to adController and return its answer.
     */
    @Override
    public boolean createVideoAd(AdRequest bdpAdBaseEntity) {
        return adController.createVideoAd(bdpAdBaseEntity);
    }

    @Override
    public boolean operateVideoAd(AdRequest bdpAdBaseEntity) {
        return adController.operateVideoAd(bdpAdBaseEntity);
    }

    @Override
    public boolean createBannerAd(AdRequest bdpAdBaseEntity) {
        return adController.createBannerAd(bdpAdBaseEntity);
    }

    @Override
    public boolean updateBannerAd(AdRequest bdpAdBaseEntity) {
        return adController.updateBannerAd(bdpAdBaseEntity);
    }

    @Override
    public String operateBannerAd(AdRequest bdpAdBaseEntity) {
        return adController.operateBannerAd(bdpAdBaseEntity);
    }

    @Override
    public boolean createInterstitialAd(AdRequest bdpAdBaseEntity) {
        return adController.createInterstitialAd(bdpAdBaseEntity);
    }

    @Override
    public void onWindowSizeChanged(int width, int height) {
        // Any window size change, including one from the keyboard, reapplies the system UI state.
        BitmapDecoder.refreshSystemUi(activity);
    }

    @Override
    public void onAppBackground() {
        // false marks a real background move, so adController is not paused here; onPause handles
        // that separately.
        onEnterBackground(false);
    }

    @Override
    public void onAppForeground() {
        onEnterForeground(false);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        AppBrandLogger.d(TAG, "onActivityResult ", requestCode, " ", resultCode);

        // Results go through a fixed order and the first claim ends the call. That order is
        // anti-addiction login, app manager bridge, host listeners, the permission settings page,
        // registered API handlers and finally resultHandler.
        if (AntiAddictionMgr.inst().handleLoginResult(requestCode, resultCode, data)) {
            return true;
        }

        if (AppManagerBridge.getInstance().onActivityResult(requestCode, resultCode, data)) {
            return true;
        }

        boolean handled = false;
        Map<String, ActivityResultListener> activityResultListeners =
                HostDependManager.getInst().getActivityResultListeners();
        if (activityResultListeners != null) {
            // Host listeners are tried in map order, and the first one returning true stops all
            // further handling.
            for (ActivityResultListener listener : activityResultListeners.values()) {
                // 走到这个分支说明已经处理完了回调，直接true return掉
                if (listener.onActivityResult(requestCode, resultCode, data)) {
                    return true;
                }
            }
        }

        // permission settings page
        if (requestCode == 5) {
            // Only result 51 with data applies the changed permission map and returns true. Other
            // results for request 5 report the location permission state and fall through to the
            // API handlers.
            if (resultCode == 51 && data != null) {
                Map<Integer, Boolean> map = (Map<Integer, Boolean>)
                        data.getSerializableExtra("extra_change_permission_map");
                for (Map.Entry<Integer, Boolean> m : map.entrySet()) {
                    PermissionHelper.setPermission(m.getKey(), m.getValue());
                }
                EventReporter.reportPermissionChange(
                        PermissionHelper.getPermissionState(PermissionHelper.PermissionType.LOCATION.permissionId, false));
                AppBrandLogger.d(TAG, "change permission");
                return true;
            } else {
                EventReporter.reportPermissionChange(
                        PermissionHelper.getPermissionState(PermissionHelper.PermissionType.LOCATION.permissionId, false));
            }
        }

        // Iterating a copy keeps a handler that changes the registry during its callback from
        // disturbing the loop. Every handler is offered the result, even after one has claimed it.
        for (Object act : new ArrayList<>(ApiHandlerRegistry.getInstance().getHandlers())) {
            if (((BaseApiHandler) act).onActivityResult(requestCode, resultCode, data)) {
                handled = true;
            }
        }

        // resultHandler is asked only when no API handler claimed the result. For example, if two
        // handlers return false and resultHandler returns true, the call returns true.
        if (!handled && resultHandler != null) {
            boolean ret = resultHandler.onActivityResult(requestCode, resultCode, data);
            handled = ret || handled;
        }
        return handled;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // System UI is hidden one second after focus returns, giving the window time to settle
            // after a dialog or system overlay.
            AppbrandContext.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BitmapDecoder.hideSystemUi(activity);
                }
            }, 1000L);
        }
        volumeManager.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void onKeyboardStateChanged(int height, int width) {
        boolean active = DisplayUtil.isKeyboardActive(height);
        // The gap between real and usable screen height is added to the reported height. For
        // example, 800 + (2400 − 2280) gives a keyboard height of 920.
        int keyboardHeight = height + (DisplayUtil.getRealScreenHeight(activity) - DisplayUtil.getScreenHeight(activity));

        AppBrandLogger.i(TAG, "onKeyboardStateChanged , ", "active:", active, keyboardHeight);

        // Anti-addiction gets the first chance; when it handles the change, the game input view is
        // left untouched.
        boolean antiAdictionHandled = AntiAddictionMgr.inst().onKeyboardChanged(active, keyboardHeight);

        if (antiAdictionHandled) {
            return;
        }

        // While the debug console is showing, only its button is toggled: hidden while the
        // keyboard is up, shown otherwise.
        if (VConsoleManager.getInstance().isShowing()) {
            vConsoleButton.setVisibility(active ? View.GONE : View.VISIBLE);
            return;
        }

        if (active) {
            AppBrandLogger.d(TAG, "showKeyboardInputView ", keyboardHeight);
            // Setting the bottom margin to the keyboard height places the input bar just above the
            // keyboard; the width is refreshed in case the orientation changed.
            FrameLayout.LayoutParams inputViewLayoutParams = (FrameLayout.LayoutParams) inputView.getLayoutParams();
            if (inputViewLayoutParams != null) {
                inputViewLayoutParams.width = DisplayUtil.getScreenWidth(activity);
                inputViewLayoutParams.bottomMargin = keyboardHeight;
                inputView.setLayoutParams(inputViewLayoutParams);
            }
            if (!inputView.editText.hasFocus()) {
                inputView.editText.requestFocus();
            }
            inputView.setVisibility(View.VISIBLE);
        } else {
            // A visible input view fades out over 200 ms. The keyboard and system UI are hidden on
            // every inactive event, even when no fade starts.
            if (!keyboardAnimating && inputView != null && inputView.getVisibility() != View.GONE) {
                keyboardAnimating = true;
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setFillBefore(true);
                alphaAnimation.setDuration(200);
                alphaAnimation.setAnimationListener(new KeyboardHideAnimationListener(this));
                inputView.startAnimation(alphaAnimation);
            }
            BitmapDecoder.hideSoftKeyboard(inputView.editText, activity);
            BitmapDecoder.hideSystemUi(activity);
        }
    }

    @Override
    public void requestAppInfoSuccess(@NonNull AppInfoEntity appInfoEntity) {
        super.requestAppInfoSuccess(appInfoEntity);
        app.getService(TimeLogger.class).
                logTimeDuration("TTAppbrandGameActivity_requestAppInfoSuccess");
        // 打开详细监控
        if (isVConsoleOn()) {
            // With the console on, any running performance report is cancelled, then reporting
            // restarts with a one-second monitor interval.
            if (PerformanceConfig.reporting) {
                app.getService(PerformanceService.class).cancelReportPerformance();
            }
            PerformanceConfig.reporting = true;
            MonitorHandler.setInterval(1000L);
            app.getService(PerformanceService.class).reportPerformance();
        }

        GameLaunchReporter.onMetaReady();
        // The orientation from fresh app info is applied as soon as the metadata arrives, before
        // install finishes.
        updateOrientation(appInfoEntity.isLandscape);
        MoreGameManager.inst().initOnMetaReady();
    }

    @Override
    public void miniAppDownloadInstallProgress(int currentProgress) {
        // Download and install progress is shown with the first argument fixed at 0.
        updateProgress(0, currentProgress);
    }

    @Override
    public void miniAppInstallSuccess() {
        app.getService(TimeLogger.class).
                logTimeDuration("TTAppbrandGameActivity_miniAppInstallSuccess");
        // Orientation is reapplied from the installed app info. Then the game either starts at
        // once or waits for the start button.
        AppbrandApplicationImpl impl = app;
        AppInfoEntity appInfo = impl.getAppInfo();
        updateOrientation(appInfo.isLandscape);
        // 判断是否需要延迟开始游戏
        if (!startButtonEnabled) {
            executeSmallGame();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 显示开始游戏按钮
                    if (startGameButton != null) {
                        startGameButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        AppLauncher.onInstallSuccess();
    }

    /**
     * This callback and the three after it do nothing for games.
     */
    @Override
    public void onDOMReady() {

    }

    @Override
    public void onSnapShotDOMReady() {

    }

    @Override
    public void onFirstContentfulPaint(long l) {

    }

    @Override
    public void onEnvironmentReady() {

    }

    public void updateOrientation(boolean isLandscape) {
        // Portrait passes 1 and landscape passes 0.
        DisplayUtil.setOrientation(activity, !isLandscape ? 1 : 0);
    }

    @Override
    public void onClick(View view) {
        // The click is reported to the tracker before the id is checked, so every click is
        // tracked, even ones ignored below.
        Tracker.onClick(view);
        int id = view.getId();
        // Both close buttons take the same path as back, with exit type "btn" and close source
        // "exit_close".
        if (id == R.id.microapp_m_titlebar_capsule_back || id == R.id.microapp_m_page_close2) {
            app.setStopReason("click_close_btn");
            SwipeBackConfig.exitType = "btn";
            SwipeBackConfig.isSwipe = false;
            if (ExitConfirmConfig.isEnabled()) {
                ExitConfirmManager.getInstance().showConfirm(false, new Runnable() {
                    @Override
                    public void run() {
                        requestExit("exit_close");
                    }
                });
            } else {
                requestExit("exit_close");
            }
        } else if (id == R.id.microapp_m_titlebar_capsule_more) {
            // The more panel opens only after finishLoading has enabled it, and each opening sends
            // a click event.
            if (!moreEnabled) {
                return;
            }
            Container.create(activity).show();
            new AppEventBuilder("mp_more_btn_click").send();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request codes whose upper 16 bits are zero reach PermissionManager. For example,
        // 0x00010003 has upper half 1 and is ignored, while 0x0003 is handled.
        if ((requestCode >> 16 & 0xFFFF) == 0) {
            PermissionManager.getInstance().onRequestPermissionsResult(activity, permissions, grantResults);
        }
    }


    @Override
    public void setActivityResultHandler(@NonNull ActivityResultHandler resultHandler) {
        // Replaces any earlier handler; only one is kept.
        this.resultHandler = resultHandler;
    }

    public final void requestExit(String closeSource) {
        // GameExitManager decides whether and when the exit runnable runs.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                exitGame(MiniGameActivity.this, closeSource);
            }
        };
        GameExitManager.confirmExit(activity, runnable);
    }

    public static void exitGame(MiniGameActivity game, String closeSource) {
        try {
            // The runtime is paused first, and a failure there is only logged so the exit still
            // proceeds.
            game.heliumApp.pause();
        } catch (Throwable e) {
            AppBrandLogger.e(TAG, e);
        }
        // The exit code passed on is 1 when the activity class is a host activity and 9 otherwise.
        if (ProcessUtil.isHostActivity(game.activity.getClass())) {
            BitmapDecoder.exitActivity(game.activity, 1);
        } else {
            BitmapDecoder.exitActivity(game.activity, 9);
        }
        // A launch still pending at exit is reported as a cancelled load with the elapsed load,
        // download and install times and the current stage.
        if (game.launchPending && game.app.getAppInfo() != null) {
            AppBrandLogger.d(TAG, "onBackPressed cancelDownload");
            EventReporter.reportLoadCancel(TimeMeter.stop(game.startTime), "cancel", closeSource,
                    game.downloadMeter.getDuration(), TimeMeter.stop(game.installStartTime),
                    LaunchStageTracker.getInstance().getStage());
        }
    }

    public static void reportLoadSuccess(MiniGameActivity game) {
        LaunchStageTracker.getInstance().onLoadEnd();
        // The result of this first stop call is not used; the cold-launch branch stops the meter
        // again for the reported value.
        TimeMeter.stop(game.startTime);
        long downloadDuration;
        String stage;
        boolean hotLaunch;
        long loadDuration;
        long installDuration;
        // A hot launch reports an install success with zero time and all durations as zero; a cold
        // launch reports the real durations.
        if (game.hotLaunch) {
            downloadDuration = 0L;
            EventReporter.reportInstall("success", 0L, "");
            stage = LaunchStageTracker.getInstance().getStage();
            hotLaunch = game.hotLaunch;
            loadDuration = 0L;
            installDuration = 0L;
        } else {
            LaunchStageTracker.getInstance().onInstallResult("success", "");
            loadDuration = TimeMeter.stop(game.startTime);
            downloadDuration = game.downloadMeter.getDuration();
            installDuration = TimeMeter.stop(game.installStartTime);
            stage = LaunchStageTracker.getInstance().getStage();
            hotLaunch = game.hotLaunch;
        }
        EventReporter.reportLoadResult(loadDuration, downloadDuration, installDuration, stage, hotLaunch);
        // The assignment stores the tracker's result on the activity as it is reported.
        EventReporter.reportLaunchResult(game.launchResult = game.launchTracker.getResult());
        LaunchStatus.setLoading(false);
    }

    /** The launch is over (the first frame, or the launch watchdog gave up): the process launches no more. */
    public static void triggerLaunchReady(MiniGameActivity game) {
        // Like reportLoadSuccess it clears the global loading flag, but it only records the stage
        // and reports nothing.
        LaunchStatus.setLoading(false);
        game.launchTracker.setStage("launch_ready");
    }

    /** The start button: the game starts on the main thread after the click. */
    public static void startSmallGameAsync(MiniGameActivity game) {
        // Posting moves the start off the click handler onto the main looper's queue.
        AppbrandContext.mainHandler.post(game::executeSmallGame);
    }

    /** The pending launch stops: loading is done and the launch screen goes (finishLoading). */
    public static void runPendingStop(MiniGameActivity game) {
        game.finishLoading();
    }

    public static void setTimeoutTask(MiniGameActivity game, Runnable timeoutTask) {
        // Stores the runnable without posting it; cancelTimeoutTask removes it from the main
        // handler.
        game.timeoutTask = timeoutTask;
    }

    public static void cancelTimeoutTask(MiniGameActivity game) {
        // A null task means none is pending, so the call does nothing.
        Runnable runnable = game.timeoutTask;
        if (runnable != null) {
            AppbrandContext.mainHandler.removeCallbacks(runnable);
            game.timeoutTask = null;
        }
    }

    // ===========================  Ad 处理布局等问题 ==============================

    /**
     * 退后台，break等
     *
     * @param isAd true 广告模块内部跳转，false 真正退后台
     */
    public void onEnterBackground(boolean isAd) {
        // Time tracking stops before the game is paused. Ads are paused only for ad-internal
        // jumps, since a real background move reaches adController through onPause.
        GameTimeTracker.getInstance().onBackground();
        if (GameRecordManager.getInstance() == null) {
            throw new NullPointerException();
        }
        AppBrandLogger.i("GameRecordManager", "[onEnterBackground]:");

        // 暂停游戏声音和状态
        pauseGame();

        if (isAd) {
            adController.onPause();
        }
    }

    /**
     * 广告关闭，广告跳转回来
     *
     * @param isAd true 广告模块内部跳转，false 真正退后台
     */
    public void onEnterForeground(boolean isAd) {
        // The mirror of onEnterBackground: time tracking restarts, then the game resumes, and ads
        // resume only for ad-internal returns.
        GameTimeTracker.getInstance().onForeground();
        if (GameRecordManager.getInstance() == null) {
            throw new NullPointerException();
        }
        AppBrandLogger.i("GameRecordManager", "[onEnterForeground]:");

        // 恢复游戏声音和状态
        resumeGame();
        if (isAd) {
            adController.onResume();
        }
    }

    // ===========================  Dora 音频状态处理 ==============================

    public void resumeGame() {
        try {
            // Audio focus, the runtime and the stuck detector resume together; an exception in any
            // of them skips the rest of this block, is logged, and the UI work below still runs.
            requestAudioFocus();
            heliumApp.resume();
            runtimeController.setPaused(false);
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "dora resume exception", e);
        }
        // The more-games guide is refreshed with false here; finishLoading refreshes it with true.
        MoreGameManager.inst().refreshBoxGuide(false);

        volumeManager.onResume(activity);
        hideKeyboardInputView();

        BitmapDecoder.hideSystemUi(activity);

        if (isVConsoleOn()) {
            if (vConsoleButton != null) {
                vConsoleButton.setVisibility(View.VISIBLE);
                debugMonitorView.setVisibility(View.VISIBLE);
            }
        }
        // 延迟取消遮罩层
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                maskView.setVisibility(View.GONE);
                maskView.setBackground(null);
            }
        }, 100);

        // The resume report is queued on the IO executor each time the game resumes.
        ThreadUtils.execute(new ResumeReportTask(this), BdpExecutors.getIoExecutor(), true);
    }

    public void pauseGame() {
        try {
            // Errors here are caught as Throwable and logged, so volume and keyboard handling
            // below still run.
            audioManager.abandonAudioFocus(null);
            heliumApp.pause();
            runtimeController.setPaused(true);
        } catch (Throwable e) {
            AppBrandLogger.e(TAG, "dora onPause exception", e);
        }

        volumeManager.onPause(activity);
        // Hiding the input view here also sends its current text to the JS core.
        hideKeyboardInputView();
    }

    public int getVolume() {
        // Reads and writes go straight to volumeManager, which holds the value.
        return volumeManager.getVolume();
    }

    public void setVolume(int value) {
        volumeManager.setVolume(value);
    }

    /** Which stream the volume keys step: VolumeManager.VOLUME_TYPE_MUSIC or VOLUME_TYPE_CALL. */
    public void setVolumeLevel(int type) {
        volumeManager.setType(type);
    }

    /**
     * 获取小游戏图层
     */
    @Override
    @WorkerThread
    public Bitmap getSnapshot() {
        // Dora is not available
        if (heliumApp.handler == null) {
            return null;
        }
        synchronized (lock) {
            // With no request in flight, any old bitmap is cleared, so this call always waits for
            // a fresh screenshot.
            if (!snapshotRequested) {
                snapshot = null;
            }
            if (snapshot == null) {
                if (!snapshotRequested) {
                    snapshotRequested = true;
                    // The screenshot is taken on heliumApp's handler thread. The result, or null
                    // on failure, is stored under lock, and all waiters are woken.
                    heliumApp.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap result = null;
                            try {
                                // The argument passed to screenshot depends on SDK level: 0 from
                                // API 26, 1 for 23 to 25, 2 below that.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    result = heliumApp.screenshot(0);
                                } else if (Build.VERSION.SDK_INT >= 23) {
                                    result = heliumApp.screenshot(1);
                                } else {
                                    result = heliumApp.screenshot(2);
                                }
                            } catch (Throwable e) {
                                AppBrandLogger.e(TAG, "getSnapshot", e);
                            }
                            synchronized (lock) {
                                snapshot = result;
                                snapshotRequested = false;
                                lock.notifyAll();
                            }
                        }
                    });
                }
                try {
                    // wait releases lock, so the handler task can store its result; an interrupt
                    // is logged and the current snapshot, possibly null, is returned.
                    lock.wait();
                } catch (InterruptedException e) {
                    AppBrandLogger.e(TAG, "getSnapshot", e);
                }
            }
            // A stored snapshot is dropped when the next request starts, so every later call
            // asks the runtime for a fresh bitmap.
            return snapshot;
        }
    }

    public final void startPerformanceMonitor() {
        // The host process decides whether performance is reported; a null answer counts as
        // disabled.
        CrossProcessDataEntity dataEntity =
                CrossProcessManager.callHostProcess("reportPerformanceEnable", null);
        boolean disable = true;
        if (dataEntity != null) {
            disable = !dataEntity.getBoolean("reportPerformance");
        }
        if (disable) {
            return;
        }
        MonitorHandler monitorHandler = app.getService(PerformanceService.class).getMonitorHandler();
        // The runtime monitor is created even without a monitor handler; it then gets data from
        // the polling below but is not registered.
        RuntimeMonitor monitor = new RuntimeMonitor();
        if (monitorHandler != null) {
            monitorHandler.addMonitor(monitor);
        }
        // attachSurface finishes the activity when the runtime handler is null and still reaches
        // this call, so there is nothing to poll in that case.
        if (heliumApp.handler == null) {
            return;
        }
        heliumApp.handler.post(new Runnable() {
            @Override
            public void run() {
                // Monitoring is switched on in heliumApp from its own handler thread before
                // polling starts.
                heliumApp.openMonitor();
                final Handler handler = new Handler(Looper.getMainLooper());
                final Runnable repeat = new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        String data = heliumApp.getMonitorData();
                        monitor.onMonitorData(data);
                        // The monitor data is polled on the main thread every 1000 ms until the
                        // activity is finishing or destroyed.
                        handler.postDelayed(this, 1000);
                    }
                };
                // A zero delay starts the first poll on the next main-loop pass.
                handler.postDelayed(repeat, 0);
            }
        });
    }

    // ===========================  Dora init ==============================

    public final void initRuntime() {
        // The factory gives the JS runtime manager a HeliumJsRuntime wrapping heliumApp and the
        // given ApiContext.
        app.getService(JsRuntimeManager.class).
                initTMGRuntime(new JsRuntimeManager.RuntimeFactory() {
                    @Override
                    public JsRuntime create(ApiContext apiContext) {
                        return new HeliumJsRuntime(heliumApp, apiContext);
                    }
                });
    }

    public final void attachSurface() {

        // Without a handler the start error is reported and the activity is finished.
        Handler handler = heliumApp.handler;
        if (handler == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                MonitorReporter.report("mp_start_error", 5001, jsonObject);
            } catch (Exception e) {
                AppBrandLogger.e(TAG, e);
            }
            ActivityUtil.finish(activity);
        } else {
            // The surface is added on heliumApp's handler thread, and a failure there also
            // finishes the activity.
            heliumApp.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        heliumApp.addView(surfaceView);
                    } catch (Throwable t) {
                        AppBrandLogger.e(TAG, t);
                        ActivityUtil.finish(activity);
                    }
                }
            });
        }
    }

    public final void finishLoading() {
        // Clearing launchPending enables relaunch in onNewIntent and stops exitGame from reporting
        // a cancelled load.
        launchPending = false;
        loadingView.hide(new Runnable() {
            @Override
            public void run() {
                MoreGameManager.inst().refreshBoxGuide(true);
            }
        });
        moreEnabled = true;
    }

    public final void executeSmallGame() {
        // Only apps that ask for a launch timeout get one: any earlier timer is removed, and a
        // fresh RunnerTask is posted for 10 × 1000 = 10000 ms.
        if (AppbrandApplicationImpl.getInstance().getAppInfo().needLaunchTimeout()) {
            AppbrandContext.mainHandler.removeCallbacks(timeoutTask);
            timeoutTask = new RunnerTask(this);
            AppbrandContext.mainHandler.postDelayed(timeoutTask, 10 * 1000);
        }
        AppBrandLogger.d(TAG, "executeSmallGame ");
        // Debug info is reset before the script runs.
        DebugManager.getInstance().setDebugInfo(null, null, null, 0, true, true);

        // The callback moves the launch stage from "cp_js_loading" to "rendering" and reports JS
        // load success or failure with the load time.
        app.getService(JsRuntimeManager.class).getCurrentRuntime().executeGame(new JsRuntime.LoadCallback() {
            TimeMeter loadTimer;

            @Override
            public void onStart() {
                LaunchStageTracker.getInstance().setStage("cp_js_loading");
                app.getService(TimeLogger.class).
                        logTimeDuration("JsTMGRuntime_StartLoadGameJs");
                // The timer starts in onStart, and both onSuccess and onFail stop it for the
                // reported duration.
                loadTimer = TimeMeter.newAndStart();
            }

            @Override
            public void onSuccess() {
                app.getService(TimeLogger.class).
                        logTimeDuration("JsTMGRuntime_StopLoadGameJs");
                EventReporter.reportJsLoad("success", TimeMeter.stop(loadTimer), "");
                LaunchStageTracker.getInstance().setStage("rendering");
                LaunchStageTracker.getInstance().onRenderStart();
                MonitorHandler monitorHandler = app.getService(PerformanceService.class).getMonitorHandler();
                if (monitorHandler != null) {
                    FpsMonitor monitor;
                    // With the console on, the FPS monitor refreshes every 1000 ms into a new
                    // DebugMonitorTextView, which addMonitorViews later places on screen.
                    if (isVConsoleOn()) {
                        monitor = new FpsMonitor(Choreographer.getInstance(), 1000);
                        debugMonitorView = new DebugMonitorTextView(activity);
                        monitor.setDisplayView(debugMonitorView);
                    } else {
                        monitor = new FpsMonitor(Choreographer.getInstance());
                    }
                    monitorHandler.addMonitor(monitor);
                }
                // View and volume work is posted to the main handler, while the rest of onSuccess
                // runs in the callback's own thread.
                AppbrandContext.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 添加一些监控VIEW
                        addMonitorViews(MiniGameActivity.this);
                        GameExitManager.preload(AppbrandContext.getInst().getApplicationContext());
                        volumeManager.onGameStart();
                    }
                });
                // Anti-addiction is set up only when the host enables health features.
                if (HostFeatureConfig.getInstance().isHealthEnabled()) {
                    // 防沉迷
                    AntiAddictionMgr.inst().init(MiniGameActivity.this);
                    AntiAddictionMgr.inst().pollTiming(2);
                }
                MoreGameManager.inst().initOnGameRendered(AppbrandContext.getInst().getApplicationContext());
                new GameRecordMarkHelper().notifyMarkState();

                // 开启ANR检测
                runtimeController.startDetect();
            }

            @Override
            public void onFail(Exception e) {
                // A failed load is reported with its stack trace, and the failure is also logged
                // to the timing logger.
                EventReporter.reportJsLoad("fail", TimeMeter.stop(loadTimer), Log.getStackTraceString(e));
                app.getService(TimeLogger.class).logError("JsTMGRuntime_loadGameJsError",
                        Log.getStackTraceString(e));
            }
        });

        // Audio focus is requested right after script execution is started, without waiting for
        // the load result.
        requestAudioFocus();
    }

    public static void addMonitorViews(MiniGameActivity game) {
        // Runs only with the console on, and relies on debugMonitorView created by the load
        // callback. The button is 102 dp wide, and both views sit 10 dp from the side and 15 dp
        // from the bottom.
        if (game.isVConsoleOn()) {
            VConsoleManager.getInstance().init(game.app, game.activity, game.rootLayout);
            game.vConsoleButton = new ImageView(game.activity);
            game.vConsoleButton.setImageResource(com.tt.minigame.R.drawable.microapp_m_vconsole);
            game.vConsoleButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            game.debugMonitorView.setTextColor(Color.BLACK);
            game.debugMonitorView.setBackgroundColor(0x2FFFFFFF);
            game.vConsoleButton.setOnClickListener(new TrackedClickListener(game));
            int w = (int) DisplayUtil.dip2Px(game.activity, 102);
            FrameLayout.LayoutParams wrapLayoutParams =
                    new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapLayoutParams.gravity = 8388693;
            wrapLayoutParams.rightMargin = (int) DisplayUtil.dip2Px(game.activity, 10);
            wrapLayoutParams.bottomMargin = (int) DisplayUtil.dip2Px(game.activity, 15);
            game.rootLayout.addView(game.vConsoleButton, wrapLayoutParams);

            wrapLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapLayoutParams.gravity = 8388691;
            wrapLayoutParams.leftMargin = (int) DisplayUtil.dip2Px(game.activity, 10);
            wrapLayoutParams.bottomMargin = (int) DisplayUtil.dip2Px(game.activity, 15);
            game.rootLayout.addView(game.debugMonitorView, wrapLayoutParams);
        }
    }

    public final boolean isVConsoleOn() {
        // Reported off until app info exists, whatever the switch says.
        return app.getAppInfo() != null && app.getService(SwitchManager.class).isVConsoleSwitchOn();
    }

    @Override
    public View findViewById(int viewId) {
        // Looks up views in the base class's containerView, and returns null when there is none.
        return containerView != null ? containerView.findViewById(viewId) : null;
    }

    @Override
    @Nullable
    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void refreshScreenMode() {
        ScreenUtils.applyFullScreen(activity);
    }

    @Override
    public View getRootView() {
        // The window's content view serves as the root, not rootLayout.
        return activity.findViewById(android.R.id.content);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closing any dialog this activity listens to hides the system UI again.
        BitmapDecoder.hideSystemUi(activity);
    }

    //===========================  软键盘 ==============================
    public final void hideKeyboardInputView() {
        // Only a visible input view is handled, so repeated calls send "onKeyboardComplete" once
        // per showing, with JSON {"value": text}.
        if (inputView != null && inputView.getVisibility() != View.GONE) {
            BitmapDecoder.hideSoftKeyboard(inputView.editText, activity);
            inputView.setVisibility(View.GONE);
            AppBrandLogger.i(TAG, "keyboardInputView不为空");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("value", inputView.editText.getText().toString());
            } catch (JSONException e) {
                AppBrandLogger.stacktrace(6, TAG, e.getStackTrace());
            }
            AppbrandApplicationImpl.getInstance().getJsBridge().sendMsgToJsCore("onKeyboardComplete",
                    jsonObject.toString());
        }
    }

    public final void requestAudioFocus() {
        // The audio manager is looked up once from the application context and cached.
        if (audioManager == null) {
            audioManager = (AudioManager) AppbrandContext.getInst().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        // Focus is requested on the music stream as a transient gain that lets others duck, with
        // no focus listener.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }

    @Override
    public void onRemoteDebugOpen() {
        // The remote debug URL is taken from DebugManager before the same three start steps that
        // onCreate skipped run here.
        heliumApp.enable_inspect = false;
        heliumApp.remote_debug_url = DebugManager.getInstance().remoteDebugUrl;
        initRuntime();
        attachSurface();
        startPerformanceMonitor();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to volumeManager, and its answer decides whether they are consumed; every
        // other key returns false.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (volumeManager != null) {
                return volumeManager.onVolumeKey(keyCode == KeyEvent.KEYCODE_VOLUME_UP);
            }
        }
        return false;
    }

    /** Whether the more-games list is over the game. */
    public boolean isMoreGameVisible() {
        // Reads the list state from the more-games helper held by MoreGameManager.
        return MoreGameManager.inst().moreGamesHelper.isListShown();
    }
}
