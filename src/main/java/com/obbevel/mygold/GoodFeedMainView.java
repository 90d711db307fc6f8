/*
 * Runs a vertical, page-by-page video feed. Each item in the list becomes one full-screen
 * GoodVideoView in a RecyclerView, all inside this refresh layout. fetchFeeds asks the backend for
 * the next page from a cursor stored in MMKV under "goods_pos". The answer is posted to the
 * handler, and handleResponse then saves the new cursor, clears the list if a refresh is pending
 * and appends the items. When scrolling settles, the scroll listener selects the visible page and
 * plays it, preloads the three items after it, and fetches more when near the end. The callback,
 * adapter and scroll listener reach this view only through weak references. destroy() cancels any
 * in-flight request and drops queued work.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welsazo.niu.R;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.j;
import com.obbevel.mygold.preload.VideoPreloader;
import com.obbevel.mygold.service.AppServerBackend;
import com.obbevel.mygold.service.GoodsServiceBackend;
import com.obbevel.mygold.ui.GoodVideoView;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.TimeUtil;
import com.obbevel.mygold.utils.ToastUtils;
import com.obbevel.mygold.utils.ViewPagerLayoutManager;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodFeedMainView extends SmartRefreshLayout {

    /**
     * The scroll listener reads this to find which page has settled fully on screen.
     */
    public ViewPagerLayoutManager layoutManager;

    public RecyclerView recyclerView;
    public Adapter adapter;

    /**
     * The view last passed to onVideoSelected. Play, pause and release all act on it, and they do
     * nothing while it is still null.
     */
    public GoodVideoView currentVideo;

    /**
     * Created in init on the constructing thread. Responses are queued here, and destroy() clears
     * it.
     */
    public Handler handler;

    /**
     * Backs the adapter, whose count and bindings read this list directly, so every change must be
     * followed by a notify call.
     */
    public ArrayList<GoodsServiceBackend.Item> items = new ArrayList<>();

    /**
     * A null list is ignored. Inserted rows are notified from the old size, so adding 5 items to
     * 10 notifies 5 rows starting at 10.
     */
    public final void appendItems(List<GoodsServiceBackend.Item> newItems) {
        if (null == newItems) {
            return;
        }

        int count = items.size();
        items.addAll(newItems);
        adapter.notifyItemRangeInserted(count, newItems.size());
    }

    public void setConfig(AppServerBackend.Config.Item item) {

    }

    /**
     * Clearing feedCall first lets the next fetchFeeds go ahead. A null body, which is what an
     * unsuccessful HTTP response gives, is reported as EmptyFeeds and leaves the list, the cursor
     * and pendingReset unchanged.
     */
    public final void handleResponse(GoodsServiceBackend.Response response) {
        feedCall = null;
        if (null == response) {
            Reporter.log("GoodFeedMainView", "", 0l, 0l, "EmptyFeeds", "handleResponse", null);
            return;
        }

        // The next fetch continues after this page, and because the cursor is stored in MMKV it
        // also outlives this view.
        MMKV.defaultMMKV().putString("goods_pos", response.next);
        // The old items are cleared only once the new page has arrived, so the previous content
        // stays on screen until then.
        if(pendingReset) {
            pendingReset = false;
            items.clear();
            adapter.notifyDataSetChanged();
        }
        appendItems(response.data);
    }

    public void init(Context context) {
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setBackgroundColor(context.getResources().getColor(R.color.black));
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Bound to the looper of the thread that builds the view.
        handler = new Handler();

        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        adapter = new Adapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        layoutManager.setItemPrefetchEnabled(true);
        recyclerView.addOnScrollListener(new ScrollListener(this));

        // The first callback restarts the feed through refresh(). The second asks for the next
        // page through fetchFeeds(), which does nothing if a request is already in flight.
        z(new com.scwang.smartrefresh.layout.listener.d() {
            @Override
            public void c(@NonNull j refreshLayout) {
                refresh();
                refreshLayout.e(2000);
            }
        });
        y(new com.scwang.smartrefresh.layout.listener.b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                fetchFeeds();
                refreshLayout.b(2000);
            }
        });
    }

    /**
     * Pending posts are removed, so any response already queued is never applied. A cancelled call
     * reaches onFailure as cancelled and is ignored there.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        VideoPreloader.getInstance(getContext()).release();
        if(null != feedCall) {
            feedCall.cancel();
            feedCall = null;
        }
    }


    public void pauseCurrent() {
        if(null != currentVideo) {
            currentVideo.pauseVideo();
        }
    }

    public void playCurrent() {
        if(null != currentVideo) {
            currentVideo.startPlayback();
        }
    }

    // Loads the first page if nothing was requested yet, otherwise resumes playback
    public void playOrRefresh() {
        if (!hasLoaded) {
            refresh();
        } else {
            playCurrent();
        }
    }

    public void releaseCurrent() {
        if(null != currentVideo) {
            currentVideo.stopPlayback();
        }
    }

    public final void onVideoSelected(View view) {
        // The view's context must be an Activity for this cast to work.
        if(((Activity)getContext()).isFinishing()) {
            return;
        }

        if(null == view) {
            return;
        }

        if(view instanceof GoodVideoView) {
            GoodVideoView videoView = (GoodVideoView)view;
            currentVideo = videoView;
            currentVideo.startPlayback();

            int playingPosition = videoView.getPosition();

            // Preload the next three videos
            for(int i = 1; i < 4; i++) {
                int position = playingPosition + i;
                if(position >= items.size()) {
                    break;
                }
                GoodsServiceBackend.Item item = items.get(position);
                VideoPreloader.getInstance(getContext()).preload(item.video, position);
            }
        }
    }

    /**
     * Non-null while a request is in flight. fetchFeeds uses it to keep to one request at a time.
     */
    public Call<GoodsServiceBackend.Response> feedCall = null;

    /**
     * Set by refresh() and consumed by the next non-null response, which clears the list before
     * appending.
     */
    public boolean pendingReset = false;
    /**
     * True once refresh() has run. playOrRefresh uses it to choose between loading and resuming.
     */
    public boolean hasLoaded = false;
    /**
     * The in-flight call is cancelled so that a refresh always sends a new request. The stored
     * cursor is not cleared, so the reset list is filled from the page after the last one
     * received.
     */
    public void refresh() {
        if(null != feedCall) {
            feedCall.cancel();
            feedCall = null;
        }

        hasLoaded = true;
        pendingReset = true;
        fetchFeeds();
    }

    public final void fetchFeeds() {
        if(null != feedCall) {
            return;
        }

        TimeUtil.mark();

        MMKV mmkv = MMKV.defaultMMKV();
        // Before any page is saved, the empty default is sent as the cursor.
        String lastPos = mmkv.getString("goods_pos", "");
        feedCall = ApiClient.getRetrofit().create(GoodsServiceBackend.class).getGoods(lastPos);
        feedCall.enqueue(new FeedsCallback(this));
    }

    /**
     * Static, and holding only a weak reference, so a pending request does not keep the view
     * alive.
     */
    public static class FeedsCallback implements Callback<GoodsServiceBackend.Response> {
        public WeakReference<GoodFeedMainView> viewRef;
        public FeedsCallback(GoodFeedMainView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onFailure(Call<GoodsServiceBackend.Response> call, Throwable t) {
            GoodFeedMainView view = viewRef.get();
            // Cancelled calls are skipped, since refresh() or destroy() has already cleared
            // feedCall, and a newer call may own it by now.
            if(null == view || call.isCanceled()) {
                return;
            }

            view.feedCall = null;
            ToastUtils.show(view.getContext(), "网络异常：" + t.getMessage());
            Logger.e("FeedsCallback failed,%s", t.getMessage());
        }

        @Override
        public void onResponse(Call<GoodsServiceBackend.Response> call, Response<GoodsServiceBackend.Response> response) {
            GoodFeedMainView view = viewRef.get();
            if(null == view) {
                return;
            }

            // The result is queued on the view's handler, so destroy() can drop it before it
            // touches the list.
            view.handler.post(() -> {
                view.feedCall = null;
                view.handleResponse(response.body());
            });
        }
    }

    /**
     * Creates one full-size GoodVideoView per item and binds it from the view's list. Once the
     * view is gone it reports zero items.
     */
    public static class Adapter extends androidx.recyclerview.widget.RecyclerView.Adapter<Adapter.ViewHolder> {
        public WeakReference<GoodFeedMainView> viewRef;

        public class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public Adapter(GoodFeedMainView view) {
            viewRef = new WeakReference<>(view);
        }

        @NonNull
        @Override
        public Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            GoodVideoView itemView = new GoodVideoView(parent.getContext());
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new Adapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int pos) {
            GoodFeedMainView view = viewRef.get();
            if(null == view) {
                return;
            }

            // Binding is skipped for any position beyond the list.
            if(pos >= view.items.size()) {
                return;
            }
            GoodsServiceBackend.Item item = view.items.get(pos);
            GoodVideoView videoView = (GoodVideoView)viewHolder.itemView;
            videoView.bindItem(item, pos);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public long getItemId(int pos) {
            // The ID is the position itself, so IDs are not tied to item content.
            return pos;
        }

        @Override
        public int getItemCount() {
            GoodFeedMainView view = viewRef.get();
            if(null == view) {
                return 0;
            }

            return view.items.size();
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            super.onViewAttachedToWindow(holder);

            GoodFeedMainView view = viewRef.get();
            if(null == view) {
                return;
            }

            // The first page is shown without any scroll, so the scroll listener never selects it.
            // Attaching position 0 starts it instead.
            if(holder.getPosition() == 0) {
                view.onVideoSelected(holder.itemView);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            Log.d("GoodFeedMainView", "onViewDetachedFromWindow:" + Integer.toString(holder.getItemViewType()));

            GoodFeedMainView view = viewRef.get();
            if(null == view) {
                return;
            }
        }
    }


    /**
     * Both constructors build the same layout through init.
     */
    public GoodFeedMainView(Context context) {
        super(context);

        init(context);
    }

    public GoodFeedMainView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        init(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == View.VISIBLE) {
            playCurrent();
        } else {
            releaseCurrent();
        }
    }

    public static class ScrollListener extends RecyclerView.OnScrollListener {
        public WeakReference<GoodFeedMainView> viewRef;
        /**
         * Starting at -1 makes the first settled page always count as new.
         */
        public int lastPosition = -1;
        public ScrollListener(GoodFeedMainView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            GoodFeedMainView view = viewRef.get();

            if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                // -1 comes back when no item is fully visible, and the check below rejects it.
                int position = view.layoutManager.findLastCompletelyVisibleItemPosition();
                if(position < 0 || position >= view.items.size()) {
                    return;
                }

                // Settling again on the same page neither restarts nor reselects it.
                if(position != lastPosition) {
                    lastPosition = position;

                    GoodsServiceBackend.Item item = view.items.get(lastPosition);
                    view.onVideoSelected(view.layoutManager.findViewByPosition(lastPosition));
                    // More items are fetched within three of the end. With 10 items, position 8
                    // fetches (8+3=11 > 10) but position 7 does not (10 is not > 10).
                    if (lastPosition + 3 > view.items.size()) {
                        view.fetchFeeds();
                    }
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

}
