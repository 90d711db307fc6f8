/*
 * Shows one product in a video feed: a looping video that starts behind its thumbnail and a
 * loading animation, with a goods overlay the user can toggle by tapping. initView inflates the
 * layout, binds the child views and installs the player and click listeners. bindItem then fills
 * the views from an item, and the owner drives playback with startPlayback, pauseVideo and
 * stopPlayback. Tapping the overlay opens the item's link and records the app's foreground count,
 * and the next startPlayback requests a reward only if that count has changed. The player
 * listeners reach the view through weak references.
 */
package com.obbevel.mygold.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.obbevel.mygold.Application;
import com.obbevel.mygold.preload.VideoPreloader;
import com.obbevel.mygold.service.GoodsServiceBackend;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.UrlOpener;
import com.obbevel.mygold.video.IjkVideoView;

import java.lang.ref.WeakReference;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GoodVideoView extends RelativeLayout {

    @BindView(R.id.img_thumb)
    public ImageView imgThumbView;

    @BindView(R.id.good)
    public View good;

    @BindView(R.id.image)
    public ImageView image;

    @BindView(R.id.price)
    public TextView priceView;

    @BindView(R.id.ori_price)
    public TextView oriPriceView;

    @BindView(R.id.loading)
    public LottieAnimationView loadingView;

    @BindView(R.id.video)
    public IjkVideoView videoView;

    @BindView(R.id.title)
    public TextView titleView;


    @BindView(R.id.ticket)
    public TextView ticket;

    /**
     * Set by bindItem. getVideo, startPlayback, requestReward, onGoodTap and onDetachedFromWindow
     * all read it, so they assume an item has been bound.
     */
    public GoodsServiceBackend.Item goodsItem;

    public int position = 0;
    public Handler handler;
    /**
     * Mirrors the overlay's target visibility. setGoodVisible compares against it, so repeated
     * calls with the same value do not restart the fade.
     */
    public boolean goodShown = false;
    /**
     * resumePending and lastForegroundTimes are written together by onGoodTap and consumed once by
     * startPlayback.
     */
    public boolean resumePending = false;
    public int lastForegroundTimes = 0;



    public final void initView() {
        // Inflating with attachToRoot true makes this layout the parent of the inflated children,
        // which ButterKnife.bind then looks up into the annotated fields; the listeners below need
        // those fields to be set.
        LayoutInflater.from(getContext()).inflate(R.layout.view_good_video, this, true);
        ButterKnife.bind(this);
        videoView.setOnInfoListener(new InfoListener(this));

        videoView.setOnCompletionListener(new CompletionListener(this));
        // A tap anywhere on the cell flips the overlay; the debouncing listener drops a tap that
        // arrives too soon after the previous one.
        setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (isGoodShown(GoodVideoView.this)) {
                    setGoodShown(GoodVideoView.this, false);
                } else {
                    setGoodShown(GoodVideoView.this, true);
                }
            }
        });

        good.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                handleGoodClick(GoodVideoView.this);
            }
        });
        // Created on the thread running the constructor, normally the main thread; its pending
        // messages are cleared by setGoodVisible and onDetachedFromWindow.
        handler = new Handler();
    }

    public void bindItem(GoodsServiceBackend.Item item, int pos) {
        // A new item drops any reward still waiting from a tap on the previous item.
        resumePending = false;
        position = pos;
        // When the previous item had a different image, the new item's image entry is invalidated
        // in the loader before it is loaded.
        if (goodsItem != null && goodsItem.image != null) {
            if (!goodsItem.image.equals(item.image)) {
                ApiClient.getImageLoader().invalidate(item.image);
            }
        }
        goodsItem = item;

        ApiClient.getImageLoader().load(item.image).into(imgThumbView);

        ApiClient.getImageLoader().load(item.avatar).into(image);

        titleView.setText(item.name);
        priceView.setText(item.price);

        // An empty or null original price clears the text, so a recycled view never shows the
        // old item's value.
        if (!Strings.isNullOrEmpty(item.oriPrice)) {
            oriPriceView.setText("￥" + item.oriPrice);
        } else {
            oriPriceView.setText("");
        }

        ticket.setText(item.ticket);
    }

    public GoodVideoView(Context context) {
        super(context);
        initView();
    }

    public GoodVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GoodVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public int getPosition() {
        return this.position;
    }

    public String getVideo() {
        return goodsItem.video;
    }

    /**
     * Fires when the first video frame is drawn. Running fades are cancelled and the Lottie
     * animation is stopped, then the loading view and thumbnail fade to transparent over 200 ms so
     * the video underneath shows.
     */
    public final void handleInfo(IMediaPlayer mp, int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {


            loadingView.animate().cancel();
            imgThumbView.animate().cancel();
            loadingView.cancelAnimation();


            loadingView.animate().alpha(0f).setDuration(200).start();
            imgThumbView.animate().alpha(0f).setDuration(200).start();
        }
    }

    /**
     * Holds the view weakly and ignores events once the view has been collected.
     */
    public static class InfoListener implements IMediaPlayer.OnInfoListener {

        public WeakReference<GoodVideoView> viewRef;

        public InfoListener(GoodVideoView obj) {
            viewRef = new WeakReference<>(obj);
        }

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            GoodVideoView obj = viewRef.get();
            if (obj != null) {
                obj.handleInfo(mp, what, extra);
            }
            return false;
        }
    }

    public void pauseVideo() {
        videoView.pause();
    }

    /**
     * Every event is logged with GoodVideoView as the first argument; page and action come from
     * the caller, and params may be null.
     */
    public final void report(String page, String action, Map<String, String> params) {
        Reporter.log("GoodVideoView", "", 0L, 0L, page, action, params);
    }

    /**
     * Logs the request, then enqueues an asynchronous getReward call for the bound item's id; the
     * callbacks run later, after this method has returned.
     */
    public void requestReward() {
        report("requestReward", "", null);
        GoodsServiceBackend api = ApiClient.getRetrofit().create(GoodsServiceBackend.class);

        api.getReward(goodsItem.id).enqueue(new Callback<GoodsServiceBackend.GetRewardResponse>() {
            @Override
            public void onResponse(Call<GoodsServiceBackend.GetRewardResponse> call, Response<GoodsServiceBackend.GetRewardResponse> response) {
                if (response.body() != null) {
                    if (response.body().success) {

                        GoodsServiceBackend.GetRewardResponse res = response.body();
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsServiceBackend.GetRewardResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Loops the video by restarting it on completion, then logs the event. nullToEmpty is needed
     * because ImmutableMap rejects null values.
     */
    public static class CompletionListener implements IMediaPlayer.OnCompletionListener {

        public WeakReference<GoodVideoView> viewRef;

        public CompletionListener(GoodVideoView obj) {
            viewRef = new WeakReference<>(obj);
        }

        @Override
        public void onCompletion(IMediaPlayer mp) {
            GoodVideoView view = viewRef.get();
            if (view != null) {

                if (view.videoView != null) {
                    view.videoView.restart();
                }
                reportEvent(view, "onCompletion", "video", ImmutableMap.of("src", Strings.nullToEmpty(view.goodsItem.video)));
            }
        }
    }

    /**
     * Passes action as report's page and place as report's action.
     */
    public static void reportEvent(GoodVideoView view, String action, String place, Map<String, String> params) {
        view.report(action, place, params);
    }

    public static boolean isGoodShown(GoodVideoView view) {
        return view.goodShown;
    }

    public static void setGoodShown(GoodVideoView view, boolean shown) {
        view.setGoodVisible(shown);
    }

    public static void handleGoodClick(GoodVideoView view) {
        view.onGoodTap();
    }

    /**
     * Called when the goods overlay is tapped: opens the item's link and marks the resume pending
     * with the current foreground count, so coming back to the app requests the reward once.
     */
    public final void onGoodTap() {
        lastForegroundTimes = Application.getBeForegroundTimes();
        resumePending = true;
        UrlOpener.open(Uri.parse(goodsItem.url), getContext());
    }

    /**
     * Does nothing when the state is unchanged. Otherwise it cancels any in-flight fade so the new
     * one starts from the current alpha, clears the handler's queue, and fades the overlay to
     * fully shown or hidden over 200 ms.
     */
    public final void setGoodVisible(boolean visible) {
        if (goodShown == visible) {
            return;
        }
        goodShown = visible;

        this.good.animate().cancel();
        this.handler.removeCallbacksAndMessages(null);
        if (goodShown == true) {
            this.good.animate().alpha(1).setDuration(200).start();


        } else {
            this.good.animate().alpha(0).setDuration(200).start();
        }
    }

    public void startPlayback() {
        // Example: the overlay is tapped while the count is 4, the app goes to the background and
        // back, and the count becomes 5, so this call requests the reward. resumePending is
        // cleared first, so later calls do not check again.
        if (resumePending) {
            resumePending = false;
            if (lastForegroundTimes != Application.getBeForegroundTimes()) {
                requestReward();
            }
        }
        // A missing media player means this is a fresh start rather than a resume after
        // pauseVideo. The loading animation is then shown at once with a 1 ms fade, and the URL is
        // set below.
        if (videoView.getMediaPlayer() == null) {
            loadingView.playAnimation();
            loadingView.animate().alpha(1).setDuration(1).start();
        }

        report("start", "auto", ImmutableMap.of("src", Strings.nullToEmpty(goodsItem.video)));

        if (videoView.getMediaPlayer() == null) {
            // The preloader maps the item's video address to the URL that is actually played.
            String url = VideoPreloader.getInstance(getContext()).getPlayUrl(goodsItem.video);
            videoView.setVideoURI(Uri.parse(url));
        }
        videoView.start();
    }

    /**
     * Restores the thumbnail almost instantly, so the cell shows the still image until playback
     * renders a frame again.
     */
    public void stopPlayback() {
        videoView.stopPlayback();
        imgThumbView.animate().alpha(1).setDuration(1).start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        videoView.stopPlayback();
        videoView.release(true);
        videoView.destroy();
        imgThumbView.setAlpha(1.f);
        if (!Strings.isNullOrEmpty(goodsItem.video)) {
            VideoPreloader.getInstance(getContext()).stopPreload(goodsItem.video);
        }
        this.handler.removeCallbacksAndMessages(null);
    }
}
