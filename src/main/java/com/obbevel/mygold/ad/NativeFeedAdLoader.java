/*
 * Loads native feed ads one request at a time, renders each into its own ATNativeAdView and queues
 * the result with its load time for later use. requestLoad starts a request only when the queue is
 * empty after expiry and the retry interval has passed. The load callback binds the ad through
 * NativeAdViewBinder, whose completion runnable queues it and notifies the weakly held
 * FeedAdCallback. pollAd hands out and removes the oldest unexpired ad, while evictExpired drops
 * ads older than fifty minutes.
 */
package com.obbevel.mygold.ad;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.a_2;
import com.anythink.nativead.api.e;
import com.anythink.nativead.api.f;
import com.anythink.nativead.api.h;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.obbevel.mygold.message.RewardGotEvent;
import com.obbevel.mygold.message.VideoProgressEvent;
import com.obbevel.mygold.utils.DisplayUtils;
import com.obbevel.mygold.utils.NativeAdHolder;
import com.obbevel.mygold.utils.Reporter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NativeFeedAdLoader {

    /**
     * onAdCached follows each queued ad and onVideoEnd follows the listener's b callback; the
     * callback is held weakly, so it is skipped once collected.
     */
    public static interface FeedAdCallback {
        public void onVideoEnd(NativeFeedAdLoader loader);
        public void onAdCached(NativeFeedAdLoader loader);
    }

    public long lastAdTime;
    public final WeakReference<FeedAdCallback> callback;
    public List<NativeAdHolder> cachedAds = new LinkedList<>();
    public a_2 loader;
    /**
     * Minimum gap between load requests in seconds; it defaults to 0, which lets every call pass
     * the gap check.
     */
    public long refreshIntervalSeconds;
    public long lastTryTime = 0L;
    public boolean loading;

    // drops cached ads older than 50 minutes, oldest first
    public final void evictExpired() {
        if (cachedAds.isEmpty()) {
            return;
        }
        NativeAdHolder holder = cachedAds.get(0);
        // Example: an ad loaded at elapsed 1,000,000 ms expires at 4,000,000 (50*60*1000 =
        // 3,000,000 later). Only the head is checked, and since ads are appended in load order,
        // the recursion stops at the first fresh one.
        if (SystemClock.elapsedRealtime() >= holder.loadTime + 50*60*1000) {
            cachedAds.remove(0);
            holder.nativeAd.h();
            holder.adView.c();

            evictExpired();
        }
    }

    public final void cacheAd(h value, ATNativeAdView adView) {
        if (value == null) {
            return;
        }

        NativeAdHolder holder = new NativeAdHolder();
        holder.nativeAd = value;
        holder.adView = adView;
        // elapsedRealtime keeps expiry independent of wall-clock changes and counts time spent in
        // sleep.
        holder.loadTime = SystemClock.elapsedRealtime();
        cachedAds.add(holder);
        FeedAdCallback cb = callback.get();
        if (cb != null) {
            cb.onAdCached(this);
        }
    }

    public class NativeFeedAdListener implements e {

        public WeakReference<FeedAdCallback> callbackRef;
        public int height, width;
        public ATNativeAdView adView;

        /**
         * Keeps its own weak reference to the callback that was live when the ad loaded.
         */
        public NativeFeedAdListener(FeedAdCallback callback, ATNativeAdView adView) {
            this.callbackRef = new WeakReference<FeedAdCallback>(callback);
            this.height = height;
            this.width = width;
            this.adView = adView;
            new Handler();
        }

        @Override
        public void a(ATNativeAdView atNativeAdView, int i) {

        }

        @Override
        public void b(ATNativeAdView atNativeAdView) {
            Reporter.log("NativeFeedAdLoader", "", 0, 0, "onAdVideoEnd", "toponAdNative", null);
            FeedAdCallback cb = callbackRef.get();
            if (cb != null) {
                cb.onVideoEnd(NativeFeedAdLoader.this);
            }
        }

        @Override
        public void c(ATNativeAdView atNativeAdView, com.anythink.core.api.ATAdInfo aTAdInfo) {
            Reporter.log("NativeFeedAdLoader", "", 0, 0, "onAdClicked", "toponAdNative", ImmutableMap.of("info", aTAdInfo.toString()));
        }

        @Override
        public void d(ATNativeAdView atNativeAdView) {
            // Hides the view's play button if the layout has one, then posts a FeedVideoAd
            // progress event carrying 30,000 ms and a reward event on the default EventBus.
            View view = atNativeAdView.findViewById(R.id.play_btn);
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            org.greenrobot.eventbus.EventBus.getDefault().post(new VideoProgressEvent("FeedVideoAd", 30*1000));
            org.greenrobot.eventbus.EventBus.getDefault().post(new RewardGotEvent());
            Reporter.log("NativeFeedAdLoader", "", 0, 0, "onAdVideoStart", "toponAdNative", null);
        }

        @Override
        public void e(ATNativeAdView atNativeAdView, com.anythink.core.api.ATAdInfo aTAdInfo) {
            Reporter.log("NativeFeedAdLoader", "", 0, 0, "onAdImpressed", "toponAdNative", ImmutableMap.of("info", aTAdInfo.toString()));
        }
    }

    public NativeFeedAdLoader(Context context, FeedAdCallback callback, String placementId, int layoutId)   {
        this.callback = new WeakReference<>(callback);
        this.loader = new a_2(context, placementId, new f() {
            @Override
            public void a() {
                Reporter.log("NativeFeedAdLoader", "", 0, 0, "onNativeAdLoaded", "toponAdNative", null);

                // If the callback has been collected or the context is null, the ad is left
                // unbound and never queued.
                h nativeAd = loader.a();
                FeedAdCallback cb = NativeFeedAdLoader.this.callback.get();
                if (cb == null || context == null) {
                    return;
                }
                if (nativeAd != null) {

                    ATNativeAdView adView = new ATNativeAdView(context);
                    nativeAd.y(new NativeFeedAdListener(cb, adView));
                    // The runnable runs when the binder finishes, so an ad is queued only after it
                    // has been bound into its adView.
                    nativeAd.w(adView, new NativeAdViewBinder(context, layoutId, ()->{
                        loading = false;
                        cacheAd(nativeAd, adView);
                        lastAdTime = 0;
                    }));
                    nativeAd.u(adView, new LinkedList<View>(),null);
                }
            }

            @Override
            public void b(com.anythink.core.api.AdError adError) {
                // No retry is scheduled on failure; the next attempt comes only from a later
                // requestLoad.
                loading = false;
                Reporter.log("NativeFeedAdLoader", "", 0, 0, "onNativeAdLoadFail", "toponAdNative", ImmutableMap.of("error", Strings.nullToEmpty(adError.b())));
            }
        });
    }

    /**
     * Evicts first so an expired ad is never handed out; returns null when the queue is empty.
     */
    public NativeAdHolder pollAd() {
        evictExpired();

        if (cachedAds.isEmpty()) {
            return null;
        }

        NativeAdHolder holder = cachedAds.get(0);
        cachedAds.remove(0);
        return holder;
    }

    public void loadAd(Context context) {
        requestLoad(context, false);
    }

    /**
     * Three gates in order: a loader exists, the queue is empty after eviction, and the retry
     * interval has elapsed.
     */
    public void requestLoad(Context context, boolean land) {
        if (loader == null) return;

        evictExpired();

        if (!cachedAds.isEmpty()) {
            return;
        }

        // Example: with refreshIntervalSeconds 30 and lastTryTime 100,000 ms, calls before elapsed
        // 130,000 return here.
        if (lastTryTime + refreshIntervalSeconds * 1000 > SystemClock.elapsedRealtime())
            return;
        lastTryTime = SystemClock.elapsedRealtime();

        long where = SystemClock.elapsedRealtime();
        int width = DisplayUtils.getScreenWidth(context);
        // Portrait example: width 1080 gives 1080/1.78 = 606.7, truncated to 606. In landscape,
        // height is the screen height, and 1080 gives width 1922 (1922.4 truncated).
        int height = (int)(width / 1.78);
        if (land) {
            height = DisplayUtils.getScreenHeight(context);
            width = (int)(height * 1.78);
        }
        Map<String, Object> localExtra = new HashMap<>();
        // The computed pixel size travels to the loader under the key_width and key_height
        // entries.
        localExtra.put("key_width", width);
        localExtra.put("key_height", height);
        loader.d(localExtra);
        loader.c();
        Reporter.log("NativeFeedAdLoader", "", 0, 0, "tryLoad", "toponAdNative", null);
    }

}
