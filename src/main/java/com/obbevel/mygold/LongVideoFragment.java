/*
 * Shows a vertically scrolling feed of long videos for one kind, fetched with Retrofit and paged
 * in as the user scrolls near the end, with native ad rows mixed between the videos. requestFeeds
 * starts a fresh load by cancelling any call in flight and setting needsReset, while loadFeeds
 * sends a request only when none is pending. FeedsCallback posts each response to the main-thread
 * handler, where handleFeedsResponse either replaces or extends the adapter data. The adapter
 * holds FeedItem rows of type 1 (a video bound into a LongVideoView) and type 2 (an ad slot filled
 * from feedAdView when it is bound). VideoListener records which LongVideoView is playing and
 * stops the one that played before it, and the lifecycle callbacks pause playback when the
 * fragment is hidden or stopped.
 */
package com.obbevel.mygold;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.anythink.nativead.api.h;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.welsazo.niu.R;
import com.orhanobut.logger.Logger;
import com.obbevel.mygold.ad.NativeFeedAdLoader;
import com.obbevel.mygold.ad.TTNativeFeedAdLoader;
import com.obbevel.mygold.message.PageRefreshEvent;
import com.obbevel.mygold.message.RewardGotEvent;
import com.obbevel.mygold.preload.VideoPreloader;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.FeedVideoItem;
import com.obbevel.mygold.service.FeedsServiceBackend;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.ui.LongVideoListHeader;
import com.obbevel.mygold.ui.LongVideoView;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.DeviceInfo;
import com.obbevel.mygold.utils.NativeAdHolder;
import com.obbevel.mygold.utils.Refreshable;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.StatusBarUtils;
import com.obbevel.mygold.utils.ToastUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment listens to both ad loaders: when the preAd video completes or reports progress, it
 * starts or updates the current video view, and the first ad that feedAdView caches after a reset
 * is inserted as an ad row.
 */
public class LongVideoFragment extends BaseFragment implements Refreshable, TTNativeFeedAdLoader.AdStateListener, NativeFeedAdLoader.FeedAdCallback {
    protected Handler handler;
    protected LinearLayoutManager layoutManager;
    protected FeedAdapter adapter;

    /**
     * Set by requestFeeds, so onStart triggers the automatic first load only once.
     */
    protected boolean initialLoadDone = false;
    /**
     * True from requestFeeds until the next successful response is handled; while it is set, that
     * response replaces the whole list, and an ad cached in the meantime is held back through
     * adPending.
     */
    protected boolean needsReset = false; // refresh 和 load more采取不同的策略

    protected LongVideoListHeader header;
    protected LinearLayout rootLayout;
    protected RecyclerView recyclerView;
    /**
     * The LongVideoView that last reported onPlay; pauseVideo pauses it and onActivityResult seeks
     * it.
     */
    protected LongVideoView videoView;

    protected LongVideoView.PlaybackCallback videoListener;

    protected TTNativeFeedAdLoader preAd;
    protected NativeFeedAdLoader feedAdView;
    protected String kindId;

    protected SwipeRefreshLayout swipeRefreshLayout;


    /**
     * visibilityState becomes VISIBILITY_STATE_AD when a video starts playing or when the row
     * holding feedAd leaves the window; onActivityResult seeks only in that state, while feedAd is
     * resumed only in VISIBILITY_STATE_AD_VIDEO.
     */
    protected static final int VISIBILITY_STATE_NONE = 0;
    protected static final int VISIBILITY_STATE_AD = 1;
    protected static final int VISIBILITY_STATE_AD_VIDEO = 2;

    /**
     * Cleared by the adapter when the row whose NativeAdHolder carries this same object is
     * detached.
     */
    protected h feedAd;

    protected int visibilityState = VISIBILITY_STATE_NONE;


    /**
     * Number of videos appended since the last reset; it returns to zero in requestFeeds and when
     * a reset response replaces the list.
     */
    protected int loadedCount = 0;

    /**
     * Null means no request is pending: loadFeeds does nothing while it is set, and requestFeeds
     * cancels it and starts a new one.
     */
    private Call<FeedsServiceBackend.GetFeedsWithKindRes> feedsCall; // 一次只有一个请求

    /**
     * Holds the fragment through a WeakReference, so that a video view outliving the fragment
     * makes every callback a no-op.
     */
    public static class VideoListener implements LongVideoView.PlaybackCallback {
        WeakReference<LongVideoFragment> weakFragment;

        public VideoListener(LongVideoFragment fragment) {
            this.weakFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onPlay(LongVideoView view) {
            LongVideoFragment fragment = weakFragment.get();
            if (fragment == null) {
                return;
            }

            // The newly started view replaces the previous one, which is stopped first, so a
            // single feed video plays at a time.
            fragment.visibilityState = VISIBILITY_STATE_AD;
            if (fragment.videoView != view && fragment.videoView != null) {
                fragment.videoView.stopVideo(true);
            }

            if (fragment.feedAd != null) {
                fragment.feedAd.q();
            }
            fragment.videoView = view;
        }

        @Override
        public void onPause(LongVideoView view) {

        }

        @Override
        public void onStop2(LongVideoView view) {
        }

        @Override
        public void onClose(LongVideoView view) {
            LongVideoFragment fragment = weakFragment.get();
            if (fragment == null) {
                return;
            }

            // Only when a preAd loader exists, the list scrolls by the closed view's height to
            // bring the next item into place.
            if (fragment.preAd != null) {
                fragment.recyclerView.smoothScrollBy(0, view.getHeight());
            }
        }

        @Override
        public TTNativeFeedAdLoader.CachedAd obtainAd() {
            LongVideoFragment fragment = weakFragment.get();
            if (fragment == null) {
                return null;
            }
            // Hands the playing view the next cached ad from preAd, or null if there is no loader
            // or the fragment is gone.
            if (fragment.preAd != null) {
                return fragment.preAd.pollAd();
            }
            return null;
        }
    }

    @Override
    public void onVideoComplete(TTNativeFeedAdLoader holder) {
        // Events from any other loader are ignored; when the preAd video ends, the current feed
        // video starts.
        if (holder == preAd && videoView != null) {
            videoView.startVideo();
        }
    }

    @Override
    public void onProgress(TTNativeFeedAdLoader holder, long pos, long duration) {
        if (holder == preAd && videoView != null) {
            videoView.onProgress(holder, pos, duration);
        }

    }

    @Override
    public void onAdLoaded(TTNativeFeedAdLoader ad) {

    }

    @Override
    public void onAdCached(NativeFeedAdLoader ad) {
        // Only the first cached ad after each reset is inserted, because requestFeeds clears
        // adAttached.
        if (adAttached) {
            return;
        }
        if (ad != feedAdView) {
            return;
        }
        adAttached = true;
        // During a reset or while the list is empty, insertion is left to handleFeedsResponse
        // through adPending; otherwise the ad row goes in at index 1, directly below the first
        // video.
        if (needsReset || adapter.getData().isEmpty()) {
            adPending = true;
            return;
        }
        adapter.addData(1, new FeedItem(2, null));
    }

    @Override
    public void onVideoEnd(NativeFeedAdLoader ad) {

    }

    /**
     * type 1 carries a FeedVideoItem as data; type 2 is an ad slot whose data is null.
     */
    private static class FeedItem {
        public FeedItem(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        int type;
        Object data;
    }

    /**
     * Builds and binds rows by FeedItem.type, and releases the ad views held in recycled ad rows.
     */
    private static class FeedAdapter extends BaseQuickAdapter<FeedItem, BaseViewHolder> {
        WeakReference<LongVideoFragment> weakFragment;

        public FeedAdapter(LongVideoFragment fragment) {
            super(null);
            weakFragment = new WeakReference<>(fragment);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FeedItem item) {
            LongVideoFragment fragment = weakFragment.get();
            if (fragment == null) {
                return;
            }
            // Video rows rebind their LongVideoView with the item and its adapter position; ad
            // rows are refilled from the loader each time they are bound.
            if (item.type == 1) {
                FeedVideoItem videoItem = (FeedVideoItem) item.data;
                LongVideoView videoView0 = (LongVideoView) helper.itemView;
                videoView0.bindItem(videoItem, helper.getAdapterPosition());
            } else if (item.type == 2) {
                fragment.attachAdView(helper);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            Log.d(TAG, "onViewDetachedFromWindow:" + Integer.toString(holder.getItemViewType()));
            LongVideoFragment fragment = weakFragment.get();
            Object ob = holder.getAssociatedObject();
            if (fragment != null && ob instanceof NativeAdHolder) {
                // Only the row carrying the fragment's current feedAd clears it, so detaching
                // other ad rows leaves the reference alone.
                if (((NativeAdHolder) ob).nativeAd == fragment.feedAd) {
                    fragment.feedAd = null;
                    fragment.visibilityState = VISIBILITY_STATE_AD;
                }
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseViewHolder holder) {
            Object ob = holder.getAssociatedObject();
            if (ob instanceof NativeAdHolder) {
                ((ViewGroup) holder.itemView).removeAllViews();
                NativeAdHolder nadHolder = (NativeAdHolder) ob;

                nadHolder.nativeAd.h();

                nadHolder.adView.c();
                holder.setAssociatedObject(null);
            }

            super.onViewRecycled(holder);
        }

        @Override
        protected int getDefItemViewType(int position) {
            // The view type equals FeedItem.type, which is what onCreateDefViewHolder switches on.
            return mData.get(position).type;
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            LongVideoFragment fragment = weakFragment.get();
            if (fragment == null) {
                // Returns null when the fragment has been collected.
                return null;
            }
            if (viewType == 1) {
                LongVideoView longVideoView = new LongVideoView(parent.getContext(), false);
                longVideoView.setVideoListener(fragment.videoListener);
                longVideoView.setOnFullScreenListener(new LongVideoView.FullScreenListener() {
                    @Override
                    public void onFullScreenRequested(FeedVideoItem mData, int pos) {
                        // The item goes to the full-screen activity as JSON under "info" along
                        // with the start position; request code 2 is what onActivityResult
                        // matches.
                        Intent intent = new Intent(fragment.getContext(), LongVideoFullscreenActivity.class);
                        String infoStr = new Gson().toJson(mData);
                        intent.putExtra("info", infoStr);
                        intent.putExtra("pos", pos);
                        fragment.startActivityForResult(intent, 2);
                    }
                });
                longVideoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return createBaseViewHolder(longVideoView);
            } else if (viewType == 2) {
                return createBaseViewHolder(parent, R.layout.view_long_video_ad);
            }
            return null;
        }

        @Override
        public void onViewAttachedToWindow(BaseViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (weakFragment.get() == null) {
                return;
            }
        }

    }

    /**
     * adAttached marks that the first ad after a reset has been claimed, and adPending marks that
     * it still waits for list data.
     */
    boolean adAttached = false;
    boolean adPending = false;

    /**
     * The slot is always emptied first; if the loader has no ad ready, the row stays blank, and
     * once an ad is used another one is loaded to refill the cache.
     */
    private void attachAdView(BaseViewHolder helper) {
        ((ViewGroup) helper.itemView).removeAllViews();
        if (feedAdView != null) {
            NativeAdHolder holder = feedAdView.pollAd();
            if (holder != null) {
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                ((ViewGroup)helper.itemView).addView(holder.adView, rlp);
                helper.setAssociatedObject(holder);

                feedAdView.loadAd(getContext());
            }
        }
    }

    @Override
    public void onActivityResult(int rCode, int resultCode, Intent data) {
        // The full-screen activity returns "pos" only if playback started, and -1 means no
        // position was sent; the seek is applied only in VISIBILITY_STATE_AD.
        if (rCode == 2 && data != null) {
            int pos = data.getIntExtra("pos", -1);
            if (pos > -1) {
                if (videoView != null && visibilityState == VISIBILITY_STATE_AD) {
                    videoView.setSeekPosition(pos);
                }
            }
        }
    }

    /**
     * Delivers feed results through a WeakReference and does nothing once the fragment is gone.
     */
    private static class FeedsCallback implements Callback<FeedsServiceBackend.GetFeedsWithKindRes> {

        private WeakReference<LongVideoFragment> weakFragment;

        FeedsCallback(LongVideoFragment fragment) {
            weakFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onResponse(Call<FeedsServiceBackend.GetFeedsWithKindRes> call, final Response<FeedsServiceBackend.GetFeedsWithKindRes> response) {
            final LongVideoFragment fragment = weakFragment.get();
            if (fragment == null) {
                return;
            }
            // The work is posted to the main handler so that the list and refresh spinner change
            // on the UI thread; a null body, such as an HTTP error, is handled as empty feeds.
            fragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.feedsCall = null;
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.handleFeedsResponse(response.body());
                }
            });
        }

        @Override
        public void onFailure(Call<FeedsServiceBackend.GetFeedsWithKindRes> call, Throwable t) {
            LongVideoFragment fragment = weakFragment.get();
            if (fragment == null) {
                return;
            }
            // The pending call is cleared only if it is the one that failed, so a call cancelled
            // by requestFeeds cannot wipe out the request that replaced it.
            if (fragment.feedsCall == call) {
                fragment.feedsCall = null;
                fragment.swipeRefreshLayout.setRefreshing(false);
            }

            // Cancellation from requestFeeds or onDestroyView arrives as an IOException with the
            // message "Canceled" and is not reported.
            if (t instanceof IOException && "Canceled".equals(t.getMessage())) {
            } else {
                ToastUtils.show(fragment.getContext(), "网络异常：" + t.getMessage());
                Logger.e("FeedsCallback failed,%s", t.getMessage());
            }
        }
    }

    /**
     * Each time scrolling settles, it pages in more feeds near the end of the list and asks both
     * ad loaders to load.
     */
    protected static class FeedScrollListener extends RecyclerView.OnScrollListener {
        private WeakReference<LongVideoFragment> weakFragment;

        FeedScrollListener(LongVideoFragment fragment) {
            weakFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            LongVideoFragment fragment = weakFragment.get();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // For example, with 10 items the last visible position must be at least 8 (8 + 3 >
                // 10) before loadFeeds runs; its in-flight check prevents duplicate requests.
                if (fragment.layoutManager.findLastVisibleItemPosition() + 3 > fragment.adapter.getItemCount()) {
                    fragment.loadFeeds();
                }
                if (fragment.feedAdView != null) {
                    fragment.feedAdView.loadAd(fragment.getContext());
                }
                if (fragment.preAd != null) {
                    fragment.preAd.load(fragment.getContext());
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_long_video, container, false);

        initViews(rootLayout);
        return rootLayout;
    }

    public void initViews(View rootView) {
        videoListener = new VideoListener(this);

        // Each ad loader is created only when the server config names a unit for it; otherwise the
        // field stays null and every ad path skips it.
        String adn = AppServer.getConfig(getContext()).longVideoFeedAd;
        if (!Strings.isNullOrEmpty(adn)) {
            feedAdView = new NativeFeedAdLoader(getContext(), this, adn, R.layout.view_long_video_ad);
        }

        String ttPreAd = AppServer.getConfig(getContext()).ttPreAd;
        if (!Strings.isNullOrEmpty(ttPreAd)) {
            preAd = new TTNativeFeedAdLoader(getContext(), this, ttPreAd, R.layout.view_long_video_pre_ad);
            preAd.setInterval(AppServer.getConfig(getContext()).ttPreAdInterval);
        }


        recyclerView = rootView.findViewById(R.id.recycler_view);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeLayout);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFeeds();
            }
        });

        // Created on the UI thread, so posted runnables run there; onDestroyView clears everything
        // queued on it.
        handler = new Handler();

        adapter = new FeedAdapter(this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter.bindToRecyclerView(recyclerView);

        header = rootView.findViewById(R.id.header);
        recyclerView.addOnScrollListener(new FeedScrollListener(this));
        // Choosing a kind in the header stores its id and reloads the list from scratch.
        header.setOnItemClickListener(new LongVideoListHeader.OnFeedKindClickListener() {
            @Override
            public void onFeedKindClick(FeedsServiceBackend.FeedKind kind) {
                kindId = kind.id;
                requestFeeds(); // 重刷
            }
        });

        // Three empty video items fill the list until the first reset response replaces them.
        List<FeedItem> placeHolder = new LinkedList<>();
        placeHolder.add(new FeedItem(1, new FeedVideoItem()));
        placeHolder.add(new FeedItem(1, new FeedVideoItem()));
        placeHolder.add(new FeedItem(1, new FeedVideoItem()));
        adapter.setNewData(placeHolder);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding pauses video and ad; showing again restores the status-bar theme and resumes
            // feedAd only in VISIBILITY_STATE_AD_VIDEO.
            pauseVideo(true);
        } else {
            applyKeepScreenOn();
            if (feedAd != null && visibilityState == VISIBILITY_STATE_AD_VIDEO) {
                feedAd.r();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping queued callbacks and cancelling the request stops a late response from touching
        // views that no longer exist.
        handler.removeCallbacksAndMessages(null);
        VideoPreloader.getInstance(getContext()).release();
        if (feedsCall != null) {
            feedsCall.cancel();
            feedsCall = null;
        }
        super.onDestroyView();
    }

    /**
     * Load-more entry point: it keeps needsReset as it is, so the result is appended unless a
     * reset is pending.
     */
    void loadFeeds() {
        if (feedsCall != null) {
            return;
        }

        Logger.d("DetailRequest tryLoadFeedFromFeeds");
        feedsCall = ApiClient.getRetrofit()
                .create(FeedsServiceBackend.class)
                .getFeedsWithKind(DeviceInfo.getUuid(getContext()), kindId);
        feedsCall.enqueue(new FeedsCallback(this));
    }

    protected void pauseVideo(boolean stopAd) {
        if (videoView != null) {
            videoView.pauseVideo(stopAd);
        }
        if (feedAd != null) {
            feedAd.q();
        }
    }


    /**
     * When a RewardGotEvent arrives, the current video is paused with false, so any ad is left
     * running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseByAd(RewardGotEvent event) {
        if (videoView != null) {
            videoView.pauseVideo(false);
        }
    }

    // 从广告返回，暂停播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeFromAd(PageRefreshEvent event) {
        if (videoView != null) {
            videoView.pauseVideo(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        applyKeepScreenOn();
        // The status-bar theme is applied before the hidden check, but ad resumption happens only
        // while visible.
        if (isHidden()) {
            return;
        }
        if (feedAd != null && visibilityState == VISIBILITY_STATE_AD_VIDEO) {
            feedAd.r();
        }
    }

    public void applyKeepScreenOn() {
        if (isHidden()) {
            return;
        }
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isHidden()) {
            return;
        }
        // The first visible start triggers the initial load; later starts only resume feedAd.
        if (!initialLoadDone) {
            requestFeeds();
        } else {
            if (feedAd != null && visibilityState == VISIBILITY_STATE_AD_VIDEO) {
                feedAd.r();
            }
        }
    }

    @Override
    public void onStop() {
        pauseVideo(true);
        super.onStop();
    }

    @Override
    public void refresh() {
        requestFeeds();
    }

    /**
     * Resets all paging and ad state, then loads feeds and both ad kinds at once; the adapter
     * keeps its current rows until the response clears them.
     */
    protected void requestFeeds() {
        if (feedsCall != null) {
            feedsCall.cancel();
            feedsCall = null;
        }
        initialLoadDone = true;
        needsReset = true;
        loadedCount = 0;
        adAttached = false;

        loadFeeds();

        if (feedAdView != null) {
            feedAdView.loadAd(getContext());
        }
        if (preAd != null) {
            preAd.load(getContext());
        }
    }


    /**
     * An empty or failed response leaves the current list and needsReset untouched, so the next
     * response is still treated as a reset.
     */
    protected void handleFeedsResponse(FeedsServiceBackend.GetFeedsWithKindRes res) {
        feedsCall = null;

        if (res == null || res.items == null) {
            Reporter.log("LongVideoMainView", "", 0, 0, "EmptyFeeds", "handleResponse", null);
            return;
        }
        if (needsReset) {
            needsReset = false;
            // With no kind chosen yet, the first kind from the server becomes current and is
            // highlighted in the header.
            if (Strings.isNullOrEmpty(kindId)) {
                if (res.kinds != null && res.kinds.size() != 0) {
                    kindId = res.kinds.get(0).id;
                }
            }

            header.setData(res.kinds, kindId);

            adapter.setNewData(new LinkedList<FeedItem>());
            loadedCount = 0;
        }
        appendFeedItems(res.items);
        // An ad that was cached while a reset was pending is inserted at index 1 once the list has
        // data.
        if (adPending && !adapter.getData().isEmpty()) {
            adPending = false;
            adapter.addData(1, new FeedItem(2, null));
        }
    }

    /**
     * Appends videos and inserts an ad row after every interval-th video, counted across pages;
     * interval 0 means no ad rows.
     */
    private void appendFeedItems(List<FeedVideoItem> items) {
        if (items == null) {
            return;
        }

        List<FeedItem> feedItems = new LinkedList<>();

        int curPos = 0;

        int interval = AppServer.getConfig(getContext()).longVideoInterval;
        if (interval != 0) {
            curPos = adapter.getItemCount();
            // Estimates the videos already shown by removing ad rows from the count: with interval
            // 4 and 10 rows, 10 - 10/4 = 8 videos, so the next ad row follows the 12th video.
            curPos -= curPos / interval;
        }
        for (FeedVideoItem item : items) {
            feedItems.add(new FeedItem(1, item));
            if (interval != 0) {
                curPos++;
                if (curPos % interval == 0) {
                    feedItems.add(new FeedItem(2, null));
                }
            }
        }

        loadedCount += items.size();
        adapter.addData(feedItems);
    }
}
