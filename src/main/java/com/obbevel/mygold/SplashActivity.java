/*
 * Launch screen that runs the privacy agreement and permission steps, may show a splash ad, and
 * then goes on to MainActivityV2. With the from_main extra it only finishes itself. The flow runs
 * from onCreate to either the privacy dialog or requestPermissionThenInit, then to loadSplashAd,
 * which shows a video dialog ad, an ATSplashAd, or goes straight on. A 10 s fallback on the
 * handler leaves the screen if no ad takes over. The static lastShowTime skips the ad for 3
 * minutes after the last attempt. A push marker in parm1 and an id in parm2 are passed on to the
 * main screen.
 */
package com.obbevel.mygold;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bytedance.applog.tracker.Tracker;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.kongzue.dialog.v3.CustomDialog;
import com.obbevel.mygold.ad.AdSdkManager;
import com.obbevel.mygold.ad.DialogAdManager;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.utils.DisplayUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    /**
     * Holds the fallback runnable; it is cleared in onStop, onDestroy and goToMain, and when an ad
     * shows.
     */
    public Handler handler;
    /**
     * When true, goToMain only finishes and does not start MainActivityV2.
     */
    public boolean fromMain = false;

    public String pushId;

    /**
     * The 10 s fallback that requestPermissionThenInit posts.
     */
    public Runnable mRunnable = this::goToMain;

    public ATSplashAd splashAd;

    public FrameLayout splashContainer;

    /**
     * Static, so the 3-minute skip window covers every SplashActivity instance in the same
     * process.
     */
    public static long lastShowTime = 0;

    /**
     * Set when an ad shows or is dismissed; onResume then leaves the screen, for example after the
     * user returns from an ad.
     */
    public boolean adShown = false;

    public boolean pushNotify = false;

    public static long getLastShowTime() {
        return lastShowTime;
    }

    /**
     * True when any one of the three splash ad ids in the server config is non-empty.
     */
    public static boolean hasAdConfig(Context context) {
        return (!Strings.isNullOrEmpty(AppServer.getConfig(context).qqSplashAd)) || (!Strings.isNullOrEmpty(AppServer.getConfig(context).ttSplashAd)) || (!Strings.isNullOrEmpty(AppServer.getConfig(context).toponSplashAd));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is already false when the base class's onCreate runs.
        applyWindowStyle = false;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        findViewById(com.kwad.sdk.R.id.bottom).setVisibility(View.GONE);

        AdSdkManager.getInstance().getAdManager().createAdNative(getApplicationContext());

        splashContainer = findViewById(R.id.splash_container);

        fromMain = getIntent().getBooleanExtra("from_main", false);

        handler = new Handler();

        Intent intent = getIntent();
        String action = getIntent().getStringExtra("parm1");
        // Only the exact value "notify" marks a push launch.
        if(action != null && action.equals("notify"))
        {
            pushNotify = true;
        }
        pushId = getIntent().getStringExtra("parm2");

        // The privacy dialog appears only if there is no base login and the stored privacyAgreed
        // flag is still 0.
        if (!AppServer.hasBaseLogged() && MMKV.defaultMMKV().getInt("privacyAgreed", 0) == 0) {
            this.showPrivacyDialog();
        } else {
            // If hasRequiredPermissions() is false and ConstantHolder.trueValue is false, the
            // permission prompt is shown again.
            if (hasRequiredPermissions() || ConstantHolder.trueValue) {
                requestPermissionThenInit();
            } else {
                showRequestPermissionsAgain();
            }
        }
    }

    /**
     * Removes the pending fallback before teardown and calls c() on any splash ad that was
     * created.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);

        if (splashAd != null)
            splashAd.c();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by onAdDismiss, which does not leave the screen while paused and relies on onResume
        // to do it.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (adShown)
            goToMain();
    }

    @Override
    public void onStop() {
        // Stopping cancels the 10 s fallback; after that, only an ad callback or onResume with
        // adShown set moves on.
        handler.removeCallbacksAndMessages(null);

        super.onStop();
    }

    /**
     * Acts only when the base class reports success. Example: the last attempt was at t and this
     * run is at t+120000, which is below t+180000, so the ad is skipped.
     */
    @Override
    public boolean requestPermissionThenInit() {
        if (super.requestPermissionThenInit()) {

            if (System.currentTimeMillis() < lastShowTime + 3 * 60 * 1000)
            {
                goToMain();
                return true;
            }

            // Stamped before loading, so a failed or empty ad load also starts the 3-minute
            // window.
            lastShowTime = System.currentTimeMillis();

            handler.postDelayed(mRunnable, 10000);

            loadSplashAd();

            return true;
        }
        return false;
    }

    /**
     * Can be reached from the fallback, the ad callbacks and onResume; it clears the handler first
     * so the fallback cannot fire afterwards.
     */
    public final void goToMain() {
        handler.removeCallbacksAndMessages(null);

        if (!fromMain) {
            Intent intent = new Intent(SplashActivity.this, MainActivityV2.class);
            if(pushNotify) {
                intent.putExtra("push", pushNotify);
                intent.putExtra("pushid", pushId);
            }
            startActivity(intent);
        }

        finish();
    }

    /**
     * Config and SDK setup happen here, just before the ad choice; if the SDK is not initialised,
     * the ad is skipped.
     */
    public final void loadSplashAd() {
        AppServer.initConfig();
        com.obbevel.mygold.Application app = com.obbevel.mygold.Application.get();
        app.initKsSdk();

        if (!com.obbevel.mygold.Application.get().isSdkInit()) {
            goToMain();
            return;
        }

        adShown = false;

        // A video splash id takes priority over the ATSplashAd id. One callback goes to main; the
        // other only cancels the pending fallback.
        if (!Strings.isNullOrEmpty(AppServer.getConfig(this).videoSplashAd)) {
            DialogAdManager.showWithCallbacks(this, "", AppServer.getConfig(this).videoSplashAd,
                    this::goToMain, () -> handler.removeCallbacksAndMessages(null));
        } else {
            if (!Strings.isNullOrEmpty(AppServer.getConfig(this).toponSplashAd)) {
                showToponAd();
            } else {
                goToMain();
            }
        }
    }

    public final boolean isPaused() {
        return paused;
    }

    public boolean paused = false;

    /**
     * The id is checked again here, so calling this method directly with no id still leads to the
     * main screen.
     */
    public final void showToponAd() {
        String adId = AppServer.getConfig(this).toponSplashAd;
        if (Strings.isNullOrEmpty(adId)) {
            goToMain();
            return;
        }

        splashContainer.getLayoutParams();
        getResources().getConfiguration();

        // 开始加载开屏
        final Map<String, Object> map = new HashMap<>();
        // 开屏容器宽
        map.put("key_width", DisplayUtils.getScreenWidth(this));
        // 开屏容器高
        map.put("key_height", DisplayUtils.getScreenHeight(this));
        // No fill reports the error and leaves; a load shows the ad in splashContainer; a show
        // cancels the fallback; a dismiss leaves unless paused.
        splashAd = new ATSplashAd(this, adId, new ATSplashAdListener() {
            @Override
            public void onNoAdError(AdError adError) {
                // Each value goes through nullToEmpty because ImmutableMap rejects nulls.
                report("onNoAdError", "ToponSplashAd", ImmutableMap.of("error", Strings.nullToEmpty(adError.b()), "code", Strings.nullToEmpty(adError.a())));
                goToMain();
            }

            @Override
            public void onAdLoaded() {
                report("onAdLoaded", "ToponSplashAd", null);
                splashAd.show(SplashActivity.this, splashContainer);
            }

            @Override
            public void onAdClick(ATAdInfo aTAdInfo) {
                report("onAdClick", "ToponSplashAd", ImmutableMap.of("info", Strings.nullToEmpty(aTAdInfo.toString())));
            }

            @Override
            public void onAdDismiss(ATAdInfo aTAdInfo) {
                report("onAdDismiss", "ToponSplashAd", ImmutableMap.of("info", Strings.nullToEmpty(aTAdInfo.toString())));
                adShown = true;
                if (!isPaused())
                    goToMain();
            }

            @Override
            public void onAdShow(ATAdInfo aTAdInfo) {
                adShown = true;
                handler.removeCallbacksAndMessages(null);

                report("onAdShow", "ToponSplashAd", ImmutableMap.of("info", Strings.nullToEmpty(aTAdInfo.toString())));
            }
        });

        splashAd.setLocalExtra(map);

        // When a() returns true the ad is shown at once; otherwise b() is called and onAdLoaded
        // shows it later.
        if (splashAd.a()) {
            splashAd.show(SplashActivity.this, splashContainer);
        } else {
            splashAd.b();
        }
    }

    /**
     * The dialog cannot be cancelled, so only the agree button moves the flow on; the two policy
     * buttons open WebActivity pages and leave the dialog open.
     */
    public final void showPrivacyDialog() {
        CustomDialog.show(this, R.layout.dialog_privacy, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View view) {
                dialog.setCancelable(false);

                view.findViewById(R.id.privacy_detail_btn).setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://www.app-site.example/html/privacy-policy.html");
                        SplashActivity.this.startActivity(intent);
                    }
                });

                view.findViewById(R.id.user_policy_btn).setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://www.app-site.example/html/user-policy.html");
                        SplashActivity.this.startActivity(intent);
                    }
                });

                view.findViewById(R.id.default_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // commit writes the flag before the flow goes on, so the next launch skips
                        // the dialog.
                        MMKV.defaultMMKV().putInt("privacyAgreed", 1).commit();
                        dialog.doDismiss();

                        // On API 23 and above, unless ConstantHolder.trueValue is true, the
                        // permission prompt comes first instead of going straight to init.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !ConstantHolder.trueValue) {
                            showRequestPermissionsAgain();
                        } else {
                            requestPermissionThenInit();
                        }
                    }
                });
            }
        });
    }


}
