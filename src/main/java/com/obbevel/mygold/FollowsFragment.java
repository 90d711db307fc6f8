/*
 * Shows the followed users' videos in a two-column grid, fetched from the backend ten at a time,
 * with pull-to-refresh and load-more. onCreateView builds the list and connects both gestures to
 * loadFollowList. A refresh asks for offset 0 and replaces the data; a load-more asks from the
 * current item count and appends. Tapping a row posts a "profile" ActionEvent on the EventBus.
 * Becoming visible again reloads the first page and resets the status bar.
 */
package com.obbevel.mygold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.service.FeedVideoItem;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.StatusBarUtils;
import com.obbevel.mygold.utils.ToastUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class FollowsFragment extends BaseFragment {
    public static String toTimeAgo(String date) {
        return formatTimeAgo(date);
    }

    /**
     * Set to true when a load-more request starts and back to false by a refresh.
     */
    public boolean isLoadingMore = false;

    public void showStatusBar() {
        // A hidden fragment leaves the status bar and the fullscreen flag alone, so only the shown
        // fragment sets them.
        if (isHidden()) {
            return;
        }
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public View rootView;

    /**
     * Looks up views inside rootView, so it works only after onCreateView has assigned rootView.
     */
    public final <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Binds each FeedVideoItem to a list_item_follow_video row. Cover and avatar images are loaded
     * only when their URL is non-empty, but the time label is set for every row.
     */
    public static final class QuickAdapter extends BaseQuickAdapter<FeedVideoItem, BaseViewHolder> {


        public QuickAdapter(List<FeedVideoItem> data) {
            super(data);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, R.layout.list_item_follow_video);
        }

        @Override
        public void convert(BaseViewHolder helper, FeedVideoItem item) {
            if (!Strings.isNullOrEmpty(item.img)) {
                final ImageView imageView = helper.getView(com.kwad.sdk.R.id.image);
                ApiClient.getImageLoader().load(item.img).into(imageView);
            }

            if (!Strings.isNullOrEmpty(item.avatar)) {
                final ImageView avatarView = helper.getView(R.id.avatar);
                ApiClient.getImageLoader().load(item.avatar).into(avatarView);
            }
            // toTimeAgo returns an empty string when the date can't be parsed, which leaves the
            // label blank.
            helper.setText(butterknife.R.id.time, toTimeAgo(item.date));
        }
    }

    public QuickAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;

    /**
     * loadMore=false means a refresh: it asks for offset 0 and replaces the list. loadMore=true
     * asks for the next page, appends it and reports the load-more state back to the adapter.
     */
    public final void loadFollowList(final boolean loadMore) {
        final boolean refreshed;
        if (loadMore && !isLoadingMore) {
            isLoadingMore = true;
        }
        if (!loadMore) {
            isLoadingMore = false;
            refreshed = true;
        } else {
            refreshed = false;
        }
        // For example, a load-more while 20 items are shown requests offset 20 with a page size of
        // 10.
        int offset = refreshed ? 0 : adapter.getData().size();
        Call<List<FeedVideoItem>> call = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).getMyFollow(offset, 10);
        if (call != null) {
            call.enqueue(new ApiCallback<List<FeedVideoItem>>(getActivity()) {
                @Override
                public void onResponse(Call<List<FeedVideoItem>> call, Response<List<FeedVideoItem>> response) {
                    // The refresh spinner is stopped whether the request succeeds or fails.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful() && response.body() != null) {
                        if (refreshed) {
                            adapter.setNewData(response.body());
                        } else {
                            adapter.addData(response.body());
                        }
                        if (loadMore) {
                            // A full page of 10 means more items may follow. A short page, such as
                            // 7 items, marks the list end so no further load-more fires.
                            if (!response.body().isEmpty() && response.body().size() >= 10) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // Reached for a non-2xx status or an empty body. Only a pending load-more
                        // is marked failed, so its retry footer appears.
                        if (loadMore) {
                            adapter.loadMoreFail();
                        }
                        ToastUtils.show(getActivity(), "网络异常：" + response.message());
                    }
                }

                @Override
                public void onFailure(Call<List<FeedVideoItem>> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (loadMore) {
                        adapter.loadMoreFail();
                    }
                    if (t instanceof IOException) {
                        // A cancelled call shows up as an IOException with the message "Canceled"
                        // and is dropped without a toast.
                        if ("Canceled".equals(t.getMessage())) {
                            return;
                        }
                    }
                    ToastUtils.show(getActivity(), "网络异常：" + t.getMessage());
                }
            });
        }
    }

    @Override
    public void handleEvent(Object arg1, Object arg2, Object arg3) {
        // Every event, whatever its arguments, goes to onFollowsUpdated, which has an empty body.
        onFollowsUpdated();
    }

    public final void onFollowsUpdated() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_follows, container, false);
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Starts with no items; the first response fills the adapter through setNewData.
        adapter = new QuickAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,
                                         View view,
                                         int position) {
                switch (view.getId()) {
                }
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            // Posts the row's uid, rid and key under the "profile" action for whichever subscriber
            // handles it.
            FeedVideoItem item = ((FeedVideoItem) adapter1.getItem(position));
            EventBus.getDefault().post(new ActionEvent("profile", item.uid, item.rid, item.key));

        });
        // Fires when the list scrolls to its end and requests the next page at the current item
        // count.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadFollowList(true);
            }
        }, recyclerView);
        swipeRefreshLayout = findView(R.id.swipeLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFollowList(false);
            }
        });
        // Stops load-more from firing when the first page doesn't fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(R.layout.list_item_empty);
        // Fetches the first page right away, so the grid fills without a pull gesture.
        loadFollowList(false);
        onFollowsUpdated();
        return rootView;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" time as GMT+8 and subtracts it from now. It reports only the
     * largest unit that is non-zero, as a Chinese "ago" string.
     */
    public static String formatTimeAgo(String dateString) {
        String formattedTime = "";
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // A null input makes parse throw, and that throw ends in the same catch block.
        try {
            Date date = sdf.parse(dateString);
            Date now = new Date();

            long timeDiff = now.getTime() - date.getTime();
            // For example, a gap of 1 day, 3 hours and 20 minutes gives daysDiff 1, hoursDiff 3
            // and minutesDiff 20, so the day branch wins with "1天前".
            long daysDiff = timeDiff / (24 * 60 * 60 * 1000);
            long hoursDiff = (timeDiff - daysDiff * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            long minutesDiff = (timeDiff - daysDiff * 24 * 60 * 60 * 1000 - hoursDiff * 60 * 60 * 1000) / (60 * 1000);
            // Years use 365-day blocks and months use 30-day blocks. So 45 days gives "1月前", 400
            // days gives "1年前", and 29 days stays as "29天前".
            long yearsDiff = daysDiff / 365;
            long monthsDiff = daysDiff / 30;

            if (yearsDiff > 0) {
                formattedTime = yearsDiff + "年前";
            } else if (monthsDiff > 0) {
                formattedTime = monthsDiff + "月前";
            } else if (daysDiff > 0) {
                formattedTime = daysDiff + "天前";
            } else if (hoursDiff > 0) {
                formattedTime = hoursDiff + "小时前";
            } else if (minutesDiff > 0) {
                formattedTime = minutesDiff + "分钟前";
            } else {
                // Covers gaps under one minute. It also covers future times, where every
                // difference is negative and no branch above matches.
                formattedTime = "刚刚";
            }
        } catch (Exception e) {
            // Unparseable dates yield an empty string
        }

        return formattedTime;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it reloads the first page and resets the status
        // bar.
        if (!hidden) {
            // 页面显示
            loadFollowList(false);
            showStatusBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the same status bar setup as being shown; showStatusBar itself does nothing while
        // hidden.
        showStatusBar();
    }
}
