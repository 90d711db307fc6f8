/*
 * Keeps one interstitial manager per placement id in a lazily created static map, and loads or
 * shows that manager's ad. Callers either preload, which only loads, or call a show variant, which
 * stores an activity and callbacks on the manager before loading. Whenever an ad with f() true
 * meets a stored activity, it is shown through k and both activity and ad are cleared, so the next
 * request builds a fresh ad. Listener callbacks report each event and run the stored close or show
 * callback once before nulling it.
 */
package com.obbevel.mygold.ad;

import android.app.Activity;
import android.content.Context;

import com.anythink.interstitial.api.a_2;
import com.anythink.interstitial.api.c;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;

public class DialogAdManager {
    public static Map<String, DialogAdManager> instances;
    public String placementId;
    public long lastLoadTime = 0L;
    public a_2 ad;
    public static void preload(Context context, String sPlacementId) {
        if (Strings.isNullOrEmpty(sPlacementId))
            return;

        DialogAdManager mgr = getInstance(sPlacementId);
        mgr.loadAd(context);
    }

    /**
     * Only sPlacementId selects the manager; the placementId argument is not read here or in the
     * show variants.
     */
    public static void show(Activity activity, String placementId, String sPlacementId) {
        showWithCallback(activity, placementId, sPlacementId, null);
    }

    /**
     * A null or empty sPlacementId returns without running the callback, so the caller gets no
     * notification in that case.
     */
    public static void showWithCallback(Activity activity, String placementId, String sPlacementId, Runnable callback) {
        if (Strings.isNullOrEmpty(sPlacementId))
            return;

        DialogAdManager mgr = getInstance(sPlacementId);
        // Overwrites any callback stored for the same placement by an earlier call that has not
        // run yet.
        mgr.closeCallback = callback;
        mgr.loadAndShow(activity);
    }

    public static void showWithCallbacks(Activity activity, String placementId, String sPlacementId, Runnable callback1, Runnable callback2) {
        if (Strings.isNullOrEmpty(sPlacementId))
            return;

        DialogAdManager mgr = getInstance(sPlacementId);
        mgr.closeCallback = callback1;
        mgr.showCallback = callback2;
        mgr.loadAndShow(activity);
    }

    /**
     * Creates the map on first use; a missing entry is created and stored, so later calls with the
     * same id share its ad, timing and callbacks.
     */
    public static DialogAdManager getInstance(String sPlacementId) {
        if (DialogAdManager.instances == null) {
            DialogAdManager.instances = new HashMap<>();
        }
        DialogAdManager mgr = DialogAdManager.instances.get(sPlacementId);
        if (mgr == null) {
            mgr = new DialogAdManager(sPlacementId);
            instances.put(sPlacementId, mgr);
        }
        return mgr;
    }

    public DialogAdManager(String innerPlacementId)
    {
        this.placementId = innerPlacementId;
    }

    public void loadAd(Context context) {
        if (Strings.isNullOrEmpty(placementId))
            return;

        // a loaded ad is reused for an hour, a pending one is retried after a minute
        boolean shouldLoad = false;
        if (ad == null) {
            shouldLoad = true;
        } else if (ad.f()) {
            // Example: with lastLoadTime 1,000,000 ms, an ad whose f() is true blocks reloads
            // until 4,600,000 (3,600,000 later), and one whose f() is false blocks them until
            // 1,060,000 (60,000 later).
            shouldLoad = TimeUtil.currentTimeMillis() >= (this.lastLoadTime + 1000*60*60);
        } else {
            shouldLoad = TimeUtil.currentTimeMillis() >= (this.lastLoadTime + 1000*60);
        }
        // When no reload is due, an existing ad is still shown if an activity is waiting and f()
        // is true; otherwise the activity stays stored for the listener's d callback or a later
        // call.
        if (!shouldLoad) {
            if (ad != null) {
                if (activity != null) {
                    if (ad.f()) {
                        ad.k(activity);
                        clearActivityAndAd();
                    }
                }

            }
            return;
        }
        // Stamped before the request starts, so a failed or slow load still holds off the next
        // attempt for the one-minute window.
        this.lastLoadTime = TimeUtil.currentTimeMillis();


        // The listener captures newAd rather than the field, because the ad field may be cleared
        // or replaced before the callbacks fire.
        final a_2 newAd = new a_2(context, placementId);
        newAd.j(new c() {
            @Override
            public void b(com.anythink.core.api.ATAdInfo adInfo) {
                reportEvent("onInterstitialAdVideoStart", "load", ImmutableMap.of("entity", adInfo.toString()));
            }

            @Override
            public void c(com.anythink.core.api.ATAdInfo adInfo) {
                reportEvent("onInterstitialAdVideoEnd", "load", ImmutableMap.of("entity", adInfo.toString()));
            }

            @Override
            public void d() {
                // If a show request is pending when d fires, the ad is shown at once and the
                // references dropped; otherwise the ad stays in the field for a later show.
                if (activity != null) {
                    newAd.k(activity);
                    clearActivityAndAd();
                }
                reportEvent("onInterstitialAdLoaded", "load", null);
            }

            @Override
            public void e(com.anythink.core.api.AdError adError) {
                reportEvent("onInterstitialAdVideoError", "load", ImmutableMap.of("error", Strings.nullToEmpty(adError.b())));

                clearActivityAndAd();
            }

            @Override
            public void f(com.anythink.core.api.ATAdInfo adInfo) {
                reportEvent("onInterstitialAdClose", "load", ImmutableMap.of("entity", adInfo.toString()));

                // Runs the close callback at most once and clears it, so a later ad on this
                // placement cannot trigger it again.
                if (closeCallback != null) {
                    closeCallback.run();
                    closeCallback = null;
                }
                clearActivityAndAd();
            }

            @Override
            public void g(com.anythink.core.api.AdError adError) {
                clearActivityAndAd();

                reportEvent("onInterstitialAdLoadFail", "load", ImmutableMap.of("error", Strings.nullToEmpty(adError.b())));

                // The close callback also runs on this error path, so a caller of showWithCallback
                // is called back whether the ad closes or fails.
                if (closeCallback != null) {
                    closeCallback.run();
                    closeCallback = null;
                }
            }

            @Override
            public void h(com.anythink.core.api.ATAdInfo adInfo) {
                reportEvent("onInterstitialAdShow", "load", ImmutableMap.of("entity", adInfo.toString()));

                // Run once and cleared, like the close callback.
                if (showCallback != null) {
                    showCallback.run();
                    showCallback = null;
                }
            }

            @Override
            public void i(com.anythink.core.api.ATAdInfo adInfo) {
                reportEvent("onInterstitialAdClicked", "load", ImmutableMap.of("entity", adInfo.toString()));
            }

        });
        newAd.h();

        ad = newAd;

        // Covers the case where f() is already true right after h(), showing the ad without
        // waiting for d.
        if (activity != null) {
            if (ad.f()) {
                ad.k(activity);
                clearActivityAndAd();
            }
        }
    }

    public final void reportEvent(String eventName, String eventType, Map<String, String> data)
    {
        // Tags every event with this manager's placement id, empty if null.
        Reporter.log("DialogAdManager", Strings.nullToEmpty(placementId), 0,0, eventName, eventType, data);
    }

    /**
     * Called after every show and failure, so the next loadAd finds ad null and builds a new ad at
     * once, bypassing both time windows.
     */
    public final void clearActivityAndAd() {
        activity = null;
        ad = null;
    }

    public Runnable closeCallback;
    public Runnable showCallback;
    public Activity activity;
    /**
     * The activity is stored before loading because loadAd only shows when it is non-null; a null
     * or empty placement id leaves any previous activity untouched.
     */
    public void loadAndShow(Activity activity) {
        if (Strings.isNullOrEmpty(placementId))
            return;

        this.activity = activity;
        loadAd(activity);
    }
}
