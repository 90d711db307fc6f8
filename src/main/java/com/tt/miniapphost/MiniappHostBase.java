/*
 * Hosts a mini app in a FragmentActivity. onCreate reads the launch scheme from the intent, parses
 * it into the app info, registers the activity with the process manager and the app context, picks
 * the proxy by the app's kind and then starts the launch. After that, lifecycle calls, back
 * presses, keys, window focus changes and activity and permission results are passed to the proxy
 * when one exists. A destroy while finishing releases the shared audio player's tracks.
 */
package com.tt.miniapphost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.AdSiteBrowserPage;
import com.bytedance.bdp.AudioPlayer;
import com.bytedance.bdp.MiniGameActivity;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.frontendapiinterface.IActivityLife;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.AppBrandTabUI;
import com.tt.miniapp.BaseActivityProxy;
import com.tt.miniapp.launchschedule.LaunchScheduler;
import com.tt.miniapp.process.MiniAppProcessManager;
import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The activity a mini app or mini game runs in. It is started with the app's launch scheme in
 * the extra "microapp_url" and launches the app (LaunchScheduler). The app runs in its proxy
 * (a game's MiniGameActivity, another app's AppBrandTabUI, an ad's landing page
 * AdSiteBrowserPage), to which the activity hands its
 * lifecycle, keys and results.
 */
public class MiniappHostBase extends FragmentActivity implements IActivityLife {
    /**
     * Without this extra, or with an empty value, onCreate finishes the activity before creating a
     * proxy.
     */
    public static final String EXTRA_MICROAPP_URL = "microapp_url";

    protected AppInfoEntity appInfo;
    /**
     * Stays null when onCreate finished early, so every forward checks it first.
     */
    private BaseActivityProxy activityProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String schema = getIntent().getStringExtra(EXTRA_MICROAPP_URL);
        if (TextUtils.isEmpty(schema)) {
            AppBrandLogger.e("MiniappHostBase", "started without a launch scheme");
            finish();
            return;
        }
        appInfo = AppBrandUtils.parseAppInfo(schema);
        MiniAppProcessManager.onHostCreated(this, appInfo.appId);
        AppbrandContext.getInst().setCurrentActivity(this);
        // The app info and raw scheme are stored and any earlier stop reason is cleared before the
        // proxy is created.
        AppbrandApplicationImpl app = AppbrandApplicationImpl.getInstance();
        app.setAppInfo(appInfo);
        app.setLaunchParam(schema);
        app.setStopReason(null);
        // A game gets MiniGameActivity; otherwise an empty adSiteVersion gives AppBrandTabUI and
        // any set value gives the landing page AdSiteBrowserPage.
        activityProxy = appInfo.isGame() ? new MiniGameActivity(this)
                : TextUtils.isEmpty(appInfo.adSiteVersion) ? new AppBrandTabUI(this) : new AdSiteBrowserPage(this);
        activityProxy.onCreate(savedInstanceState);
        // The proxy may finish the activity in its own onCreate, and the launch is then skipped.
        if (isFinishing()) {
            return;
        }
        app.getService(LaunchScheduler.class).startLaunch(getApplicationContext(), appInfo, activityProxy);
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        // The window flag keeps the display awake only while this activity is shown, until it is
        // cleared.
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** The proxy running the app (a game's MiniGameActivity, another app's AppBrandTabUI). */
    @Nullable
    public BaseActivityProxy getActivityProxy() {
        return activityProxy;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (activityProxy != null) {
            activityProxy.onNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on each resume, so the context points at whichever host resumed last.
        AppbrandContext.getInst().setCurrentActivity(this);
        if (activityProxy != null) {
            activityProxy.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (activityProxy != null) {
            activityProxy.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        MiniAppProcessManager.onHostDestroyed(this);
        // Cleared only if this is still the current activity, so a host that took that slot
        // meanwhile is kept.
        if (AppbrandContext.getInst().getCurrentActivity() == this) {
            AppbrandContext.getInst().setCurrentActivity(null);
        }
        super.onDestroy();
        if (activityProxy != null) {
            activityProxy.onDestroy();
        }
        // Tracks are released only when the activity is finishing, not when it is destroyed to be
        // recreated.
        if (isFinishing()) {
            AudioPlayer.getInstance().releaseAll();
        }
    }

    @Override
    public void onBackPressed() {
        // With a proxy, back handling is left to it entirely; the default back only runs without
        // one.
        if (activityProxy != null) {
            activityProxy.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityProxy != null) {
            activityProxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (activityProxy != null) {
            activityProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (activityProxy != null) {
            activityProxy.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The proxy sees each key first; the default handling runs only when the proxy returns
        // false or there is none.
        if (activityProxy != null && activityProxy.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
