/*
 * Runs a vertical, page-by-page full-screen video feed inside a pull-to-refresh layout, with
 * native ad rows mixed in among the video rows. The shared list `items` drives the adapter.
 * Network pages arrive through `FeedCallback`, are posted onto `handler` and then appended or
 * swapped in by `handleResponse`. When a scroll settles, `ScrollListener` starts the video on
 * screen, preloads the next ones, may ask for an ad and fetches more items when few are left. An
 * ad row is added by `showNativeAd` only after the ad loader's callback builds its view.
 * `release()` must be called to drop pending posts, preloads and the request still in flight.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.e;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.a_2;
import com.scwang.smartrefresh.layout.api.b;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.d;
import com.obbevel.mygold.ad.MediaViewFactory;
import com.obbevel.mygold.message.VideoProgressEvent;
import com.obbevel.mygold.preload.VideoPreloader;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.AppServerBackend;
import com.obbevel.mygold.service.FeedVideoItem;
import com.obbevel.mygold.service.FeedsServiceBackend;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.ui.AspectRatioCalculator;
import com.obbevel.mygold.ui.FullScreenVideoView;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.DeviceInfo;
import com.obbevel.mygold.utils.DisplayUtils;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.TimeUtil;
import com.obbevel.mygold.utils.ToastUtils;
import com.obbevel.mygold.utils.ViewPagerLayoutManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A pull-to-refresh layout that owns a single `RecyclerView` and all paging, playback and ad state
 * for it; the static block below sets the refresh header and footer creators before any instance
 * is built.
 */
public class NativeVideoMainView extends SmartRefreshLayout {
    private static final String TAG = "NativeVideoMainView";
    /**
     * Used with the last fully visible position; once fewer items than this lie beyond it, the
     * next page is requested.
     */
    private static final int MIN_PREFETCH_REMAINING_COUNT = 3;
    /**
     * Source codes stored in `videoSource`; `requestFeedPage` picks the backend call by them, and
     * any value not listed falls to the default feed.
     */
    private static final int SRC_USER_VIDEOS = 0;
    private static final int SRC_USER_LIKES = 1;
    private static final int SRC_DEFAULT = 2;
    private static final int SRC_SEARCH = 3;
    /**
     * Created in `init` only when the config has a feed ad code, so it stays null otherwise and
     * `loadNativeAd` does nothing.
     */
    public com.anythink.nativead.api.a_2 nativeAdLoader;
    public RecyclerView recyclerView;
    public ViewPagerLayoutManager layoutManager;
    /**
     * Backing list for the adapter, read by index on every bind; each change must be followed by
     * the matching adapter notify call on the same thread.
     */
    public ArrayList<ListItem> items = new ArrayList<>();
    public Adapter adapter;
    public Handler handler;
    public FullScreenVideoView currentVideoView;
    /**
     * Adapter position where the latest ad row went in; `loadAdIfDue` counts the ad spacing from
     * here.
     */
    public int insertPosition = 0;
    /**
     * Time of the last ad request in milliseconds, set when the request is sent rather than when
     * the ad shows; it starts at 0, so the first time check always passes.
     */
    public long lastAdShowTime = 0;
    public com.anythink.nativead.api.h nativeAd;
    public ATNativeAdView nativeAdView;

    /**
     * The single feed request in flight, or null; `requestFeedPage` sends nothing while it is set.
     */
    public retrofit2.Call<List<FeedVideoItem>> pendingCall;
    /**
     * Count of items received since the last reset, passed as the paging offset to the user, likes
     * and search calls.
     */
    public int feedOffset = 0;
    /**
     * Last settled position seen by `ScrollListener`, reset to 0 by `setFeeds`.
     */
    public int currentPosition = 0;

    /**
     * Set once a reload has started or a non-empty list has been given; while it is false,
     * `refreshOrResume` fetches instead of resuming.
     */
    public boolean feedsLoaded = false;
    /**
     * Makes the next response replace the list rather than extend it.
     */
    public boolean refreshPending = false;
    /**
     * Kind of row last brought forward: 1 after a video starts, 2 when an ad row attaches, 0
     * before either; pause and resume branch on it.
     */
    public int selectedItemType = 0;
    public int videoSource = SRC_DEFAULT;
    public String sourceUid;
    public String searchKeyword;
    /**
     * Makes the next video row that attaches start playing, and is then cleared; it is set after a
     * refresh or after `setFeeds`.
     */
    public boolean pendingAutoPlay = false;

    /**
     * One row of the feed, holding a `FeedVideoItem` payload for type 1 and the `ATNativeAdView`
     * it was built with for type 2.
     */
    public static class ListItem {
        // 1: video item, 2: native ad item
        public int type;
        public Object payload;

        public ListItem(int type, Object payload) {
            this.type = type;
            this.payload = payload;
        }
    }


    /**
     * Adapter whose count, types and data all come from the owning view's `items`; it holds only a
     * weak reference and reports an empty list once that view is gone.
     */
    public static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public WeakReference<NativeVideoMainView> viewRef;

        public Adapter(NativeVideoMainView videoMainView) {
            viewRef = new WeakReference<>(videoMainView);
        }

        /**
         * Only types 1 and 2 get a view: type 1 gets a full-screen video view built in code, and
         * type 2 gets an inflated ad container that `bindAdContainer` fills.
         */
        @NonNull
        @Override
        public Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            if (viewType == 1) {
                view = new FullScreenVideoView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (viewType == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_video_main_ad, parent, false);
            }
            ViewHolder holder = new ViewHolder(view);
            holder.setIsRecyclable(true);
            return holder;
        }

        /**
         * Ad rows are refilled from the view's current ad rather than from the item's payload, and
         * video rows pass their adapter position so the video view can report it later.
         */
        @Override
        public void onBindViewHolder(@NonNull Adapter.ViewHolder holder, int position) {
            NativeVideoMainView mainView = viewRef.get();
            if (mainView == null) {
                return;
            }
            // Guards against a bind that arrives after the list has shrunk, for example after
            // `setFeeds` swaps in a shorter list.
            if (position >= mainView.items.size()) {
                return;
            }

            ListItem item = mainView.items.get(position);
            if (item.type == 2) {
                mainView.bindAdContainer(holder.itemView);
                return;
            }

            if (item.type == 1) {
                FeedVideoItem feedVideoItem = (FeedVideoItem) item.payload;
                ((FullScreenVideoView) holder.itemView).bindVideo(feedVideoItem, position);
                return;
            }
        }

        @Override
        public int getItemCount() {
            NativeVideoMainView mainView = viewRef.get();
            if (mainView == null) {
                return 0;
            }
            return mainView.items.size();
        }

        /**
         * Ids equal positions, so an id follows the slot and not the content when rows are
         * inserted before it.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            NativeVideoMainView mainView = viewRef.get();
            if (mainView == null) {
                return 0;
            }
            if (position >= mainView.items.size()) {
                return 0;
            }
            return mainView.items.get(position).type;
        }

        /**
         * Attaching, not settling, is the trigger here: an ad row marks ads as selected, and the
         * first video row to attach after a refresh or `setFeeds` starts playback, since no scroll
         * event fires then.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull Adapter.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            NativeVideoMainView mainView = viewRef.get();
            if (mainView == null) {
                return;
            }

            if (holder.getItemViewType() == 2) {
                mainView.selectedItemType = 2;
                return;
            }

            if (holder.getItemViewType() == 1 && mainView.pendingAutoPlay) {
                mainView.pendingAutoPlay = false;
                mainView.playFullScreenView(holder.itemView);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull Adapter.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            Log.d(TAG, "onViewDetachedFromWindow:" + Integer.toString(holder.getItemViewType()));

            NativeVideoMainView mainView = viewRef.get();
        }

        @Override
        public void onViewRecycled(@NonNull Adapter.ViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        /**
         * Returning true lets `RecyclerView` recycle a holder even while it still has transient
         * state, such as a running animation.
         */
        @Override
        public boolean onFailedToRecycleView(@NonNull Adapter.ViewHolder holder) {
            return true;
        }
    }

    /**
     * Acts only when scrolling settles, so playback, ad timing and paging run once per page turn
     * rather than on every scroll step.
     */
    public static class ScrollListener extends RecyclerView.OnScrollListener {
        public WeakReference<NativeVideoMainView> viewRef;

        public ScrollListener(NativeVideoMainView mainView) {
            viewRef = new WeakReference<>(mainView);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                         int newState) {
            NativeVideoMainView mainView = viewRef.get();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Only a fully visible row counts; while two pages share the screen the result is
                // negative, and the method returns without acting.
                int findPos = mainView.layoutManager.findLastCompletelyVisibleItemPosition();
                if (findPos < 0 || findPos >= mainView.items.size()) {
                    return;
                }
                if (findPos != mainView.currentPosition) {
                    mainView.currentPosition = findPos;

                    // Ad rows never trigger playback, ad loading or paging; those steps run only
                    // when the settled row is a video.
                    if (mainView.items.get(mainView.currentPosition).type == 1) {
                        mainView.playFullScreenView(mainView.layoutManager.findViewByPosition(mainView.currentPosition));
                        mainView.loadAdIfDue();

                        // 剩余不足 MIN_PREFETCH_REMAINING_COUNT 个时，继续拉取下一页。
                        int remainingItems = findPos + MIN_PREFETCH_REMAINING_COUNT;
                        // With 10 items and the settle at position 8, 8 + 3 = 11 > 10 and the next
                        // page is requested; at position 6, 9 is not above 10, so nothing is
                        // fetched.
                        if (remainingItems > mainView.items.size()) {
                            mainView.requestFeedPage();
                        }
                    }
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

    /**
     * True only for the general feed, whose request takes no offset.
     */
    public boolean isDefaultSource() { return videoSource == SRC_DEFAULT; }

    public int getVideoSource() {
        return videoSource;
    }

    /**
     * Gives the current video's index among video rows only, which matches an index into
     * `getVideos()`. Before each comparison, `index` holds the number of video rows at positions
     * before `pos`. With rows [video, video, ad, video] and the current video at position 3,
     * `index` is 2 when `pos` reaches 3, so 2 is returned. It also returns 0 when nothing is
     * playing or the position is not found.
     */
    public int getCurrentVideoPos() {
        if (currentVideoView == null) {
            return 0;
        }

        int pos = 0;
        int index = 0;
        for (ListItem item : items) {
            if (currentVideoView.getPosition() == pos) {
                return index;
            }
            pos += 1;
            if (item.type == 1) {
                index += 1;
            }
        }
        return 0;
    }

    public int getSelectItemType() {
        return selectedItemType;
    }

    /**
     * Builds a new list on each call, holding the video payloads in row order with ad rows
     * skipped.
     */
    public List<FeedVideoItem> getVideos() {
        List<FeedVideoItem> videos = new LinkedList<>();
        for (ListItem item : items) {
            if (item.type == 1) {
                videos.add((FeedVideoItem) item.payload);
            }
        }
        return videos;
    }

    /**
     * Gives an empty string rather than null after `resetSource` or before any source is set.
     */
    public String getSourceUid() {
        return Strings.nullToEmpty(sourceUid);
    }

    /**
     * The source setters only change fields and make no request; a later `reloadFeeds` or
     * `setFeeds` is needed for the list to follow.
     */
    public void setSearchSource(String uid, String keyword)
    {
        videoSource = SRC_SEARCH;
        sourceUid = uid;
        searchKeyword = keyword;
    }

    public void setUserLikesSource(String uid)
    {
        videoSource = SRC_USER_LIKES;
        sourceUid = uid;
    }

    public void setUserVideosSource(String uid)
    {
        videoSource = SRC_USER_VIDEOS;
        sourceUid = uid;
    }

    /**
     * `searchKeyword` is left as it was; only the uid is cleared.
     */
    public void resetSource()
    {
        videoSource = SRC_DEFAULT;
        sourceUid = null;
    }

    public void setConfig(AppServerBackend.Config.Item item) {
    }

    /**
     * Retrofit callback for feed pages; it holds the view weakly so that a slow response does not
     * keep a closed screen alive.
     */
    public static class FeedCallback implements retrofit2.Callback<List<FeedVideoItem>> {
        public WeakReference<NativeVideoMainView> viewRef;

        public FeedCallback(NativeVideoMainView mainView) {
            viewRef = new WeakReference<>(mainView);
        }

        @Override
        public void onResponse(retrofit2.Call<List<FeedVideoItem>> call,
                               retrofit2.Response<List<FeedVideoItem>> response) {
            NativeVideoMainView mainView = viewRef.get();
            if (mainView == null) {
                return;
            }

            // Handling is posted onto `handler`, so list changes run on the thread that built the
            // view, and `release()` can drop them before they run. `body()` is null for an
            // unsuccessful response, and `handleResponse` logs and ignores that case.
            mainView.handler.post(
                    () -> {
                        mainView.pendingCall = null;
                        mainView.handleResponse(response.body());
                    });
        }

        /**
         * The identity check keeps the failure of an older call from clearing a newer request that
         * is already in flight.
         */
        @Override
        public void onFailure(retrofit2.Call<List<FeedVideoItem>> call, Throwable t) {
            NativeVideoMainView mainView = viewRef.get();
            if (mainView == null) {
                return;
            }

            if (mainView.pendingCall == call) {
                mainView.pendingCall = null;
            }
            // A call cancelled through `cancel()` fails with an `IOException` whose message is
            // "Canceled", and it is dropped silently, since reloads and `release()` cancel on
            // purpose.
            if (t instanceof IOException) {
                if ("Canceled".equals(t.getMessage())) {
                    return;
                }
            }
            ToastUtils.show(mainView.getContext(), "网络异常：" + t.getMessage());
            com.orhanobut.logger.Logger.e("FeedsCallback failed,%s", t.getMessage());
        }
    }

    public NativeVideoMainView(Context context) {
        super(context);
        init(context);
    }

    public NativeVideoMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * On a refresh, the list is emptied and reported as changed before the new page is appended,
     * so positions restart at 0 and the first attached video plays.
     */
    public final void handleResponse(List<FeedVideoItem> feeds) {
        pendingCall = null;
        if (feeds == null) {
            Reporter.log(TAG, "", 0L, 0L, "EmptyFeeds", "handleResponse", null);
            return;
        }

        if (refreshPending) {
            pendingAutoPlay = true;
            refreshPending = false;
            insertPosition = 0;
            items.clear();
            feedOffset = 0;
            adapter.notifyDataSetChanged();
        }
        appendItems(feeds);
    }

    /**
     * The insert range starts at the old size: with 5 rows and a page of 10, rows 5 to 14 are
     * reported as inserted, and `feedOffset` grows by 10 for the next paged call.
     */
    public final void appendItems(List<FeedVideoItem> feeds) {
        if (feeds == null) {
            return;
        }

        for (final FeedVideoItem item : feeds) {
            items.add(new ListItem(1, item));
        }
        feedOffset += feeds.size();

        adapter.notifyItemRangeInserted(items.size() - feeds.size(), feeds.size());
    }

    public void init(Context context) {
        // The placement id comes from the server config, and with no id no loader exists, so no ad
        // row is ever added.
        String placementId = AppServer.getConfig(getContext()).toponFeedAdCode;
        if (!Strings.isNullOrEmpty(placementId)) {
            nativeAdLoader = new com.anythink.nativead.api.a_2(getContext(), placementId, new com.anythink.nativead.api.f() {
                @Override
                public void a() {
                    Reporter.log(TAG, "", 0L, 0L, "onNativeAdLoaded", "toponAdNative", null);
                    // The ad is read from the loader inside the loader's own callback, and a null
                    // result leaves the list unchanged.
                    com.anythink.nativead.api.h ad = nativeAdLoader.a();
                    if (ad != null) {
                        ATNativeAdView anyThinkView = new ATNativeAdView(getContext());
                        ad.y(new e() {

                            @Override
                            public void a(ATNativeAdView atNativeAdView, int btnType) {
                            }

                            @Override
                            public void c(ATNativeAdView atNativeAdView, com.anythink.core.api.ATAdInfo info) {
                                Reporter.log(TAG, "", 0L, 0L,
                                        "onAdClicked", "toponAdNative", ImmutableMap.of(
                                                "info", info.toString()));
                            }

                            @Override
                            public void d(ATNativeAdView atNativeAdView) {
                                Reporter.log(TAG, "", 0L, 0L,
                                        "onAdVideoStart", "toponAdNative", null);
                            }

                            @Override
                            public void b(ATNativeAdView atNativeAdView) {
                                Reporter.log(TAG, "", 0L, 0L,
                                        "onAdVideoEnd", "toponAdNative", null);
                            }

                            @Override
                            public void e(ATNativeAdView atNativeAdView, com.anythink.core.api.ATAdInfo atAdInfo) {
                                // An ad impression is also reported on the event bus as a progress
                                // event with the value 30000, the same way playback progress is
                                // reported.
                                EventBus.getDefault().post(new VideoProgressEvent("FeedVideoAd", 30000));
                                Reporter.log(TAG, "", 0L, 0L,
                                        "onAdImpressed", "toponAdNative", ImmutableMap.of(
                                                "info", atAdInfo.toString()));
                            }
                        });

                        // The ad row is added only when the media view factory invokes this
                        // callback, so showing waits for the ad's media view to be built.
                        MediaViewFactory factory = new MediaViewFactory(getContext(), () -> {
                            showNativeAd(ad, anyThinkView);
                        });
                        ad.w(anyThinkView, factory);

                        // An empty click-view list is passed in, and no extra views are registered
                        // for clicks.
                        LinkedList<View> clickViews = new LinkedList<>();
                        ad.u(anyThinkView, clickViews, null);
                    }
                }

                @Override
                public void b(AdError error) {
                    Reporter.log(TAG, "", 0L, 0L,
                            "onNativeAdLoadFail", "toponAdNative", ImmutableMap.of(
                                    "error", Strings.nullToEmpty(error.b())));
                }
            });
        }

        // The list is added as a child of this refresh layout and fills it, so pull-to-refresh and
        // load-more wrap the whole feed.
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setBackgroundColor(context.getResources().getColor(R.color.black));
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Built during construction, so posted work runs on the looper of that thread; views are
        // normally built on the main thread.
        handler = new Handler();

        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // A vertical pager-style layout manager with prefetch enabled, so the next page's row can
        // be built before it scrolls in.
        layoutManager = new ViewPagerLayoutManager(getContext(), RecyclerView.VERTICAL);
        adapter = new Adapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        layoutManager.setItemPrefetchEnabled(true);
        recyclerView.addOnScrollListener(new ScrollListener(this));

        // Of the two listeners here, this body restarts the feed from the top, and the next one
        // fetches the following page through the same single-request guard.
        z(new d() {
            @Override
            public void c(@NonNull com.scwang.smartrefresh.layout.api.j refreshLayout) {
                reloadFeeds();
                refreshLayout.e(2000);
            }
        });

        y(new com.scwang.smartrefresh.layout.listener.b() {
            @Override
            public void a(@NonNull com.scwang.smartrefresh.layout.api.j refreshLayout) {
                requestFeedPage();
                refreshLayout.b(2000);
            }
        });
    }

    /**
     * Hiding the view stops playback rather than pausing it, and showing it again resumes
     * whichever kind of row is selected.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            resumePlayback();
        } else {
            stopPlayback(false);
        }
    }

    /**
     * The video is paused whatever is selected, while the ad is acted on only when an ad row is
     * the selected one.
     */
    public void pausePlayback(boolean animated) {
        if (currentVideoView != null) {
            currentVideoView.pausePlayback(animated);
        }

        if (nativeAd != null && selectedItemType == 2) {
            nativeAd.q();
        }
    }

    /**
     * Resuming is gated on `selectedItemType`, so a video that is off screen behind an ad row does
     * not restart.
     */
    public void resumePlayback() {
        if (currentVideoView != null && selectedItemType == 1) {
            currentVideoView.startPlayback();
        }

        if (nativeAd != null && selectedItemType == 2) {
            nativeAd.r();
        }
    }

    /**
     * The first call loads the feed, and later calls only resume playback.
     */
    public void refreshOrResume() {
        if (!feedsLoaded) {
            reloadFeeds();
        } else {
            resumePlayback();
        }
    }

    public void stopPlayback(boolean animated) {
        if (currentVideoView != null) {
            currentVideoView.stopPlayback(animated);
        }
    }

    /**
     * The in-flight call is cancelled first, because `requestFeedPage` skips while `pendingCall`
     * is set; `refreshPending` then makes the new response replace the list.
     */
    public void reloadFeeds() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        feedsLoaded = true;
        refreshPending = true;
        feedOffset = 0;
        requestFeedPage();
    }

    public void setFeeds(List<FeedVideoItem> feeds, int startPos) {
        // A request in flight for the previous source is cancelled, so its late response cannot
        // replace the list given here.
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        // A new list object is used, so adapter reads and `appendItems` see only the given feeds,
        // and offsets and positions restart from 0.
        items = new ArrayList<>();
        feedOffset = 0;
        currentPosition = 0;
        insertPosition = 0;
        appendItems(feeds);

        // An empty or null list leaves `feedsLoaded` false, so a later `refreshOrResume` fetches
        // from the network instead of resuming.
        if (feeds == null || feeds.isEmpty()) {
            feedsLoaded = false;
            adapter.notifyDataSetChanged();
        } else {
            // Scrolling to `startPos` attaches that row, and `pendingAutoPlay` makes it play as
            // soon as it attaches.
            pendingAutoPlay = true;
            feedsLoaded = true;
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(startPos);
        }
    }

    /**
     * The view's context must be an `Activity`, since it is cast without a check. Nothing happens
     * once that activity is finishing or the given view is null.
     */
    public final void playFullScreenView(View view) {
        if (((Activity) getContext()).isFinishing()) {
            return;
        }

        if (view == null) {
            return;
        }
        if (view instanceof FullScreenVideoView) {
            FullScreenVideoView videoView = (FullScreenVideoView) view;
            // Recording the view and type 1 here is what lets pause, resume and stop, and
            // `getCurrentVideoPos`, reach the playing video.
            currentVideoView = videoView;
            selectedItemType = 1;
            videoView.startPlayback();

            // Preload the next three videos.
            int findPos = videoView.getPosition();
            // Looks up to three rows past the current one: from position 5 with 7 rows, only row 6
            // is preloaded before the end of the list stops the loop. Ad rows are skipped without
            // ending the loop.
            for (int i = 1; i < 4; i++) {
                int nextPos = findPos + i;
                if (nextPos >= items.size()) {
                    return;
                }

                ListItem nextItem = items.get(nextPos);
                if (nextItem.type != 1 || !(nextItem.payload instanceof FeedVideoItem)) {
                    continue;
                }

                VideoPreloader.getInstance(getContext()).preload(((FeedVideoItem) nextItem.payload).video, nextPos);
            }
        }
    }

    /**
     * Sends at most one request at a time, with a page size of 10 for the user, likes and search
     * sources. The default feed call passes only the device id, so `feedOffset` has no effect on
     * it.
     */
    public final void requestFeedPage() {
        if (pendingCall != null) {
            return;
        }

        com.orhanobut.logger.Logger.d("DetailRequest tryLoadFeedFromFeeds");
        if (videoSource == SRC_USER_VIDEOS) {
            pendingCall = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).getUserVideos(sourceUid, feedOffset, 10);
            pendingCall.enqueue(new FeedCallback(this));
        } else if (videoSource == SRC_USER_LIKES) {
            pendingCall = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).getUserLikes(sourceUid, feedOffset, 10);
            pendingCall.enqueue(new FeedCallback(this));
        } else if (videoSource == SRC_SEARCH) {
            pendingCall = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).searchvideoList(DeviceInfo.getUuid(getContext()), searchKeyword, feedOffset, 10, 1);
            pendingCall.enqueue(new FeedCallback(this));
        } else {
            pendingCall = ApiClient.getRetrofit().create(FeedsServiceBackend.class).getFeeds(DeviceInfo.getUuid(getContext()));
            pendingCall.enqueue(new FeedCallback(this));
        }
    }

    /**
     * Must be called when the screen closes: it drops posted responses, cancels all preloads and
     * cancels the request in flight.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        VideoPreloader.getInstance(getContext()).cancelAll();
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    /**
     * Every ad row is filled with the one current `nativeAdView`. The container is emptied first,
     * so a recycled holder does not keep a view from a previous bind.
     */
    public final void bindAdContainer(View view) {
        ViewGroup layout = (ViewGroup) view;
        layout.removeAllViews();
        if (nativeAdView == null) {
            return;
        }

        // A view may have only one parent, so it is removed from its previous container, for
        // example another ad row, before being added here, which would otherwise throw.
        detachFromParent(nativeAdView);

        // Margins come from fitting a 1080 by 1920 frame into the screen size in dp, and the
        // bottom margin never drops below 55 dp. Both are converted back to pixels before they are
        // set.
        final AspectRatioCalculator.AspectRatio ratio =
                AspectRatioCalculator.calculate(
                        (int) DisplayUtils.pxToDp(getContext(), DisplayUtils.getScreenWidth(getContext())),
                        (int) DisplayUtils.pxToDp(getContext(), DisplayUtils.getScreenHeight(getContext())),
                        1080, 1920);
        int topPadding = ratio.topMargin;
        int bottomMargin = Math.max(55, ratio.bottomMargin);
        topPadding = DisplayUtils.dpToPx(getContext(), topPadding);
        bottomMargin = DisplayUtils.dpToPx(getContext(), bottomMargin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topPadding;
        params.bottomMargin = bottomMargin;
        layout.addView(nativeAdView, params);
    }

    /**
     * Requests an ad sized to the screen width and to the height of the fitted 1080 by 1920 frame,
     * with both values in pixels.
     */
    public void loadNativeAd() {
        if (nativeAdLoader == null) {
            return;
        }

        int screenWidth = (int) DisplayUtils.pxToDp(getContext(), DisplayUtils.getScreenWidth(getContext()));
        int screenHeight = (int) DisplayUtils.pxToDp(getContext(), DisplayUtils.getScreenHeight(getContext()));
        final AspectRatioCalculator.AspectRatio ratio = AspectRatioCalculator.calculate(screenWidth, screenHeight, 1080, 1920);
        int viewWidth = DisplayUtils.dpToPx(getContext(), screenWidth);
        // When the fitted frame leaves no bottom margin, 55 dp is taken off the height, matching
        // the 55 dp minimum bottom margin that `bindAdContainer` applies.
        int viewHeight = ratio.bottomMargin == 0 ? ratio.height - 55 : ratio.height;
        viewHeight = DisplayUtils.dpToPx(getContext(), viewHeight);

        // The size is handed to the loader as a map with the keys "key_width" and "key_height"
        // before the next loader call.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", viewWidth);
        localExtra.put("key_height", viewHeight);
        nativeAdLoader.d(localExtra);
        nativeAdLoader.c();
    }

    /**
     * Puts a newly built ad into the feed, replacing the current one. Any ad view already on
     * screen is removed from its container, and the older ad object is dropped.
     */
    public final void showNativeAd(com.anythink.nativead.api.h ad, ATNativeAdView anyThinkView) {
        if (ad == null) {
            return;
        }
        if (nativeAdView != null) {
            ViewGroup viewGroup = (ViewGroup) nativeAdView.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
        }

        if (nativeAd != null) {
            nativeAd.h();
            nativeAd = null;
        }

        nativeAdView = anyThinkView;
        nativeAd = ad;
        // The ad row goes just after the last visible row, so it appears on the next swipe; this
        // position also becomes the base for the next spacing check in `loadAdIfDue`.
        insertPosition = layoutManager.findLastVisibleItemPosition() + 1;
        items.add(insertPosition, new ListItem(2, anyThinkView));
        adapter.notifyItemInserted(insertPosition);
    }

    /**
     * Does nothing for a null view, a view with no parent or a parent that is not a `ViewGroup`.
     */
    public static void detachFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        viewGroup.removeView(view);
    }

    /**
     * Reads a system property through reflection, since `SystemProperties` is not public API. It
     * returns null below KitKat or when any step throws.
     */
    public static String getNavBarOverride() {
        String navBarOverride = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                navBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return navBarOverride;
    }

    /**
     * Two conditions must both hold: the settled position must be more than `feedAdIntervalCount`
     * rows past the last ad, and more than `feedAdIntervalTime` seconds must have passed since the
     * last request.
     */
    public final void loadAdIfDue() {
        // With the last ad at position 4 and a count of 5, positions up to 9 return here, and
        // position 10 is the first to go on to the time check.
        if (insertPosition + AppServer.getConfig(getContext()).feedAdIntervalCount >= currentPosition) return;
        if (TimeUtil.currentTimeMillis() > lastAdShowTime + AppServer.getConfig(getContext()).feedAdIntervalTime * 1000) {
            // The time is taken before the load starts, so a failed load still counts toward the
            // interval.
            lastAdShowTime = TimeUtil.currentTimeMillis();
            loadNativeAd();
        }
    }

    static {
        // A static block runs once, when the class is first used, so these creators are set before
        // any instance is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new b() {
            @Override
            public com.scwang.smartrefresh.layout.api.g a(Context context, com.scwang.smartrefresh.layout.api.j layout) {
                layout.a(R.color.black, android.R.color.white);
                return new ClassicsHeader(context);
            }
        });

        // The default footer is a classic footer, configured once here with the value 20 before it
        // is returned.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new a_2() {
            @Override
            public com.scwang.smartrefresh.layout.api.f a(Context context, com.scwang.smartrefresh.layout.api.j layout) {
                ClassicsFooter footerView = new ClassicsFooter(context);
                ((InternalClassics) footerView).t(20);
                return footerView;
            }
        });
    }
}
