/*
 * Loads ads from the ad SDK one at a time and builds a view for each. Loaded ads wait in a
 * first-in, first-out cache until a caller takes them with pollAd, or until they are dropped 50
 * minutes after loading. loadAd decides whether a request may go out, and onFeedAdLoad then builds
 * the view, attaches a FeedVideoListener and calls addAd, which appends the ad and notifies the
 * listener. Video playback callbacks are passed to the same listener and posted on EventBus, and
 * SDK and playback events are logged through report.
 */
package com.obbevel.mygold.ad;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.obbevel.mygold.message.RewardGotEvent;
import com.obbevel.mygold.message.VideoProgressEvent;
import com.obbevel.mygold.utils.DisplayUtils;
import com.obbevel.mygold.utils.Reporter;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TTNativeFeedAdLoader {
    public Context context;
    public TTAdNative adNative;
    /**
     * The listener is held weakly so the loader does not keep it alive, and every use checks get()
     * for null.
     */
    public final WeakReference<AdStateListener> listener;
    /**
     * Both timestamps are SystemClock.elapsedRealtime() milliseconds, and 0 means the gate is
     * open.
     */
    public long lastLoadTime = 0;
    public long lastRequestTime = 0;
    public boolean loading;
    /**
     * The interval is in seconds and loadAd multiplies it by 1000; the default of 0 disables the
     * request throttle.
     */
    public long interval;
    static public class CachedAd
    {
        public TTFeedAd ad;
        public long loadedTime;
        public long duration;
        public View view;
    }
    /**
     * New ads are appended at the tail, so the head is always the oldest and the only entry the
     * expiry check needs to inspect.
     */
    public List<CachedAd> ads = new LinkedList<>();
    public String codeId;
    public interface AdStateListener {
        void onAdLoaded(TTNativeFeedAdLoader loader);

        void onProgress(TTNativeFeedAdLoader loader, long finished, long total);
        void onVideoComplete(TTNativeFeedAdLoader loader);
    }

    /**
     * Checks only the head and recurses after each removal, so all expired ads are pruned until a
     * fresh head or an empty list is reached.
     */
    public final void removeExpiredAds()
    {
        if (ads.isEmpty())
            return;

        //50分钟
        CachedAd cachedAd = ads.get(0);
        // For example, an ad loaded at elapsed 1,000,000 ms expires once the clock reaches
        // 1,000,000 + 3,000,000 = 4,000,000 ms.
        if (SystemClock.elapsedRealtime() >= cachedAd.loadedTime + 50 * 60 * 1000) {
            ads.remove(0);
            // The SDK ad is destroyed and its built view emptied before the entry is dropped.
            cachedAd.ad.destroy();
            ((ViewGroup)cachedAd.view).removeAllViews();
            removeExpiredAds();
        }
    }

    public final void addAd(TTFeedAd ad, View container)
    {
        if (ad == null)
            return;

        CachedAd cachedAd = new CachedAd();
        cachedAd.ad = ad;
        cachedAd.view = container;
        cachedAd.loadedTime = SystemClock.elapsedRealtime();
        // The video duration is cast to long, so any fractional part is dropped.
        cachedAd.duration = (long) ad.getVideoDuration();
        ads.add(cachedAd);
        AdStateListener adStateListener = listener.get();
        if (adStateListener != null)
            adStateListener.onAdLoaded(this);
    }
    /**
     * Prunes expired ads first, so a stale cached ad never counts as available.
     */
    public boolean hasAd()
    {
        removeExpiredAds();
        return !ads.isEmpty();
    }

    /**
     * Removes the head entry and hands it to the caller, and after that the loader neither expires
     * nor destroys it; returns null when nothing valid is cached.
     */
    public CachedAd pollAd()
    {
        removeExpiredAds();
        if (ads.isEmpty())
            return null;
        CachedAd cachedAd = ads.get(0);
        ads.remove(0);
        return cachedAd;
    }
    public TTNativeFeedAdLoader(Context context, AdStateListener adStateListener, String codeId, int duration) {
        listener = new WeakReference<>(adStateListener);
        this.context = context;
        this.adNative = AdSdkManager.getInstance().getAdManager().createAdNative(context);
        this.codeId = codeId;
    }


    /**
     * Inflates a fresh layout, clears every field, fills it from the ad and registers the
     * clickable views with the SDK; each lookup is null-checked so layouts without a given view
     * still work.
     */
    public final View buildAdView(TTFeedAd ad)
    {
        List<View> views = new LinkedList<>();
        List<View> btns = new LinkedList<>();
       View v = LayoutInflater.from(context).inflate(R.layout.view_long_video_pre_ad, null);
        TextView title =  v.findViewById(R.id.native_ad_title);
        TextView desc = v.findViewById(R.id.native_ad_desc);
        TextView install = v.findViewById(R.id.native_ad_install_btn);
        TextView from = v.findViewById(R.id.native_ad_from);

        FrameLayout adViewContainer = v.findViewById(R.id.native_ad_content_image_area);
        FrameLayout imageArea = v.findViewById(R.id.native_ad_image_box);
        ImageView logo = v.findViewById(R.id.native_ad_logo);
        if (title != null)
            title.setText("");
        if (desc != null)
            desc.setText("");

        if (install != null)
            install.setText("");

        if (from != null)
            from.setText("");
        if (adViewContainer != null)
            adViewContainer.removeAllViews();

        if (logo != null)
            logo.setImageDrawable(null);

        View adView = ad.getAdView();
        if (title != null)
            title.setVisibility(View.VISIBLE);
        if (desc != null)
            desc.setVisibility(View.VISIBLE);
        if (install != null)
            install.setVisibility(View.VISIBLE);

        if (logo != null)
            logo.setVisibility(View.VISIBLE);
        if (imageArea != null)
            imageArea.setVisibility(View.VISIBLE);

        // The image area is shown and made clickable only when the ad supplies a logo bitmap.
        if (imageArea != null && ad.getAdLogo() != null) {
            views.add(imageArea);
            ImageView image = v.findViewById(R.id.native_ad_image);
            image.setImageBitmap(ad.getAdLogo());

        }


        if (adView != null) {
            views.add(adView);
            // A View can have only one parent, so the SDK view is detached before addView, which
            // would otherwise throw.
            if (adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
            // When the SDK provides its own ad view, the description is hidden even though it
            // still gets text and stays clickable.
            if (desc != null)
                desc.setVisibility(View.GONE);
            if (adViewContainer != null)
                adViewContainer.addView(adView, new FrameLayout.LayoutParams(-1, -1));
        }

        if (title != null) {
            views.add(title);
            title.setText(ad.getTitle());
        }

        if (desc != null) {
            views.add(desc);
            desc.setText(ad.getDescription());
        }

        // The install button goes into the second list passed to registerViewForInteraction, while
        // the title, description and media go into the first.
        if (install != null)
            btns.add(install);

        // The button is always visible and falls back to a fixed label when the ad has no button
        // text.
        if (!TextUtils.isEmpty(ad.getButtonText())) {
            if (install != null)
                install.setVisibility(View.VISIBLE);
            if (install != null)
                install.setText(ad.getButtonText());
        }
        else {
            if (install != null)
                install.setVisibility(View.VISIBLE);
            if (install != null)
                install.setText("查看详情");
        }

        // The source label is shown only when the ad has a non-empty source, and hidden otherwise.
        if (TextUtils.isEmpty(ad.getSource()) == false) {
            views.add(from);
            if (from != null)
                from.setText(ad.getSource() == null ? "" : ad.getSource());
            if (from != null)
                from.setVisibility(View.VISIBLE);
        }
        else{
            if (from != null)
                from.setVisibility(View.GONE);
        }

        ad.registerViewForInteraction((ViewGroup)v, views, btns, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                report("onAdClicked", null);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                report("onAdCreativeClick", null);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                report("onAdShow", null);
            }
        });
        return v;
    }

    /**
     * Every event is logged under the tag TTNativeFeedAdLoader with source ttAdNative and an
     * optional map of extra fields.
     */
    public final void report(String action, Map<String,String> map)
    {
        Reporter.log("TTNativeFeedAdLoader", "", 0, 0, action, "ttAdNative", map);

    }
    public void setInterval(long interval)
    {
        this.interval = interval;
    }
    public void load(Context context)
    {
        loadAd(context, false);

    }
    /**
     * Requests a new ad only when adNative exists, the cache holds no valid ad, the interval
     * throttle has passed and at least 60 seconds have gone by since the last load that did not
     * succeed.
     */
    public void loadAd(Context context, boolean isLongAd) {
        if (adNative == null)
            return;

        removeExpiredAds();
        if (!ads.isEmpty())
            return;

        // For example, with interval 30 and a last request at 100,000 ms, no request goes out
        // before 130,000 ms.
        if (lastRequestTime + interval*1000  > SystemClock.elapsedRealtime())
            return;

        // The request time is stamped before the 60-second check, so a request blocked by that
        // check still restarts the interval.
        lastRequestTime = SystemClock.elapsedRealtime();
        if (SystemClock.elapsedRealtime() < lastLoadTime + 60 * 1000)
            return;


        lastLoadTime = SystemClock.elapsedRealtime();

        int width = DisplayUtils.getScreenWidth(context);
        // For example, a width of 1080 gives a height of (int)(1080 / 1.78) = 606; for a long ad,
        // a height of 2340 gives a width of (int)(2340 * 1.78) = 4165.
        int height = (int) (width / 1.78);
        if (isLongAd)
        {
            height = DisplayUtils.getScreenHeight(context);
            width = (int) (height * 1.78);
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(width, height)
                .setAdCount(1)
                .build();
        adNative.loadStream(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int i, String s) {
                // On error lastLoadTime is left as it was, so the next attempt waits out the
                // 60-second gap.
                loading = false;
                report("onError", ImmutableMap.of("err", "" + i, "msg", Strings.nullToEmpty(s)));
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                report("onFeedAdLoad", null);

                // The slot asks for one ad, so only the first ad in the list is used.
                TTFeedAd ttFeedAd = list.get(0);
                View adView = buildAdView(ttFeedAd);


                ttFeedAd.setVideoAdListener(new FeedVideoListener(listener.get(), ttFeedAd, adView));
                addAd(ttFeedAd, adView);
                // A successful load clears the 60-second gate, so only the interval and the cache
                // limit the next request.
                lastLoadTime = 0;
            }

        });


    }

    /**
     * Receives video events for one ad and its built view, and holds the listener weakly.
     */
    public class FeedVideoListener implements TTFeedAd.VideoAdListener {
        public int width;
        public int height;
        public View container;

        public WeakReference<AdStateListener> listenerRef;
        public FeedVideoListener(AdStateListener listener, TTFeedAd ad, View v)
        {
            this.listenerRef = new WeakReference<>(listener);
            this.height = height;
            this.width = width;
            Handler handler = new Handler();
            this.container = v;
        }
        @Override
        public void onVideoLoad(TTFeedAd ad) {

        }

        @Override
        public void onVideoError(int i, int i1) {

        }

        @Override
        public void onVideoAdStartPlay(TTFeedAd ad) {
            View view = container.findViewById(R.id.play_btn);
            if (view != null)
                view.setVisibility(View.GONE);
            // When playback starts, a progress event of 30,000 and a reward event are posted on
            // the default EventBus.
            EventBus.getDefault().post(new VideoProgressEvent("FeedVideoAd", 30 * 1000));
            EventBus.getDefault().post(new RewardGotEvent());
            report("onVideoAdStartPlay", null);
        }

        @Override
        public void onVideoAdPaused(TTFeedAd ad) {

        }

        @Override
        public void onVideoAdContinuePlay(TTFeedAd ad) {

        }

        /**
         * Current position and total duration are passed to the listener unchanged.
         */
        @Override
        public void onProgressUpdate(long current, long duration) {
            TTNativeFeedAdLoader.AdStateListener listener = listenerRef.get();
            if (listener != null)
                listener.onProgress(TTNativeFeedAdLoader.this, current, duration);
        }

        @Override
        public void onVideoAdComplete(TTFeedAd ad) {
            report("onVideoAdComplete", null);

            TTNativeFeedAdLoader.AdStateListener listener = listenerRef.get();
            if (listener != null)
                listener.onVideoComplete(TTNativeFeedAdLoader.this);
        }
    }
}
