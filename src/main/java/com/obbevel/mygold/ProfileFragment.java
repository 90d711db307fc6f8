/*
 * Shows a user's profile page: a header with avatar, blurred backdrop, nickname, counters and
 * follow or edit controls, above a three-column grid of that user's videos or liked videos.
 * handleEvent picks the target uid, falling back to the logged-in user, and when it changes
 * reloadProfile clears both cached lists, fetches the profile and loads the first page of tab 0.
 * loadVideoPage fetches pages of 10 items, appends them to videoList or likeList, and updates the
 * adapter only when the response's tab is still currentTab. Most header and grid clicks post
 * ActionEvents on the EventBus instead of navigating, while follow toggling flips profile.state
 * locally after the server accepts it.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.FeedVideoItem;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.DisplayUtils;
import com.obbevel.mygold.utils.StatusBarUtils;
import com.obbevel.mygold.utils.ToastUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends BaseFragment {
    /**
     * Grid adapter for profile cells; every view type is built from the same
     * list_item_profile_video layout, and each cell shows an item's cover image and its stars
     * text.
     */
    public static final class QuickAdapter extends BaseQuickAdapter<FeedVideoItem, BaseViewHolder> {

        public QuickAdapter(List<FeedVideoItem> data) {
            super(data);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, R.layout.list_item_profile_video);
        }

        @Override
        public void convert(BaseViewHolder holder, FeedVideoItem item) {
            // An item with a null or empty img starts no image load, so the view keeps whatever
            // drawable it already had.
            if (!Strings.isNullOrEmpty((item).img)) {
                ImageView image = holder.getView(com.kwad.sdk.R.id.image);
                ApiClient.getImageLoader().load(item.img).into(image);
            }
            holder.setText(R.id.count, item.stars);
        }
    }

    public boolean loadingMore = false;
    /**
     * Page caches for tab 0 (user videos) and tab 1 (likes); their sizes are the offsets of the
     * next page, and reloadProfile resets both to empty lists.
     */
    public List<FeedVideoItem> videoList;
    public List<FeedVideoItem> likeList;
    public View rootView;
    public View headerView;

    public TextView profileEdit;
    public TextView followButton;
    public TextView headerFollowButton;
    public TextView imessageButton;
    public View editBackground;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 0 selects the videos tab and 1 the likes tab; responses for the other tab only fill its
     * cache and leave the adapter alone.
     */
    public int currentTab = 0;
    public QuickAdapter adapter;
    /**
     * True when uid equals the logged-in uid; reloadProfile uses it to show the edit controls and
     * hide the follow buttons, and toggleFollow refuses to run on it.
     */
    public boolean isSelf = false;
    public String uid;
    /**
     * extra and source are set by handleEvent and normalised to empty strings, never null;
     * toggleFollow passes them to the server and sends a timestamp of 0 if either is empty.
     */
    public String extra = "";
    public String nickname;
    public String source = "";
    /**
     * Last successful getProfile response; null until the first one arrives, which makes
     * updateFollowButton and toggleFollow do nothing until then.
     */
    public UgcVideoServiceBackend.GetProfileRes profile;
    public LinearLayout countsLayout;
    @Override
    public BaseFragment.ObjectTriple createTriple() {
        BaseFragment.ObjectTriple triple = new BaseFragment.ObjectTriple();
        triple.first = uid;
        return triple;
    }

    @Override
    public void handleEvent(Object a, Object b, Object c) {
        // The previous uid is kept so a repeated event for the same user does not refetch
        // anything; the three payloads are cast to String, so other types throw
        // ClassCastException.
        String uidOld = uid;
        uid = (String) a;
        extra = (String) b;
        source = (String) c;
        if (Strings.isNullOrEmpty(extra)) {
            extra = "";
        }
        if (Strings.isNullOrEmpty(source)) {
            source = "";
        }
        // An empty or null target means the profile of the logged-in user.
        if (Strings.isNullOrEmpty(uid)) {
            uid = AppServer.getUid();
        }
        if (uid.equals(AppServer.getUid())) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        // nullToEmpty lets the very first call, when uidOld is null, compare against an empty
        // string. For example, "42" then "42" again skips the reload, but source, extra and isSelf
        // are still replaced.
        if (!Strings.nullToEmpty(uidOld).equals(uid)) {
            reloadProfile();
        }
    }

    /**
     * Returns early when the activity is gone, because the callbacks and toasts below rely on it.
     */
    public final void reloadProfile() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // Clearing both caches before switchTab makes the tab-0 list empty, so switchTab always
        // takes its fetch branch and requests offset 0, whatever currentTab was.
        videoList = new LinkedList<>();
        likeList = new LinkedList<>();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        loadProfileInfo();
        switchTab(0);
        // INVISIBLE rather than GONE keeps each control's space in the layout, so the header does
        // not shift between own and other profiles.
        if (headerFollowButton != null) {
            headerFollowButton.setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);
        }
        if (followButton != null) {
            followButton.setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);
        }
        if (profileEdit != null) {
            profileEdit.setVisibility(isSelf ? View.VISIBLE : View.INVISIBLE);
        }
        if (imessageButton != null) {
            imessageButton.setVisibility(isSelf ? View.VISIBLE : View.INVISIBLE);
        }
        if (editBackground != null) {
            editBackground.setVisibility(isSelf ? View.VISIBLE : View.INVISIBLE);
        }
        // Re-syncs the tab highlight; after switchTab(0) currentTab is 0, so this marks the videos
        // tab selected.
        if (headerView != null) {
            View videos = headerView.findViewById(R.id.videos);
            View likes = headerView.findViewById(R.id.likes);
            if (currentTab == 0) {
                videos.setSelected(true);
                likes.setSelected(false);
            } else if (currentTab == 1) {
                likes.setSelected(true);
                videos.setSelected(false);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView must be assigned first, since findRootViewById reads it for every lookup below.
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        swipeRefreshLayout = findRootViewById(R.id.swipeLayout);
        recyclerView = findRootViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Starts with no data; setNewData fills it once the first page arrives.
        adapter = new QuickAdapter(null);

        // Inflated with the RecyclerView as parent only for layout params, not attached, then
        // added as the adapter header so it scrolls with the grid.
        headerView =
                LayoutInflater.from(getContext()).inflate(R.layout.item_profile_header, recyclerView, false);
        adapter.addHeaderView(headerView);
        profileEdit = headerView.findViewById(R.id.profile_edit);
        imessageButton = headerView.findViewById(R.id.imessage);
        editBackground = headerView.findViewById(R.id.edit_background);
        countsLayout = headerView.findViewById(R.id.counts);
        // Opens the follow list through an event; nickname stays null until loadProfileInfo has
        // succeeded once.
        countsLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                EventBus.getDefault().post(new ActionEvent("followlist", uid, nickname));
            }
        });

        imessageButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                EventBus.getDefault().post(new ActionEvent("imessage", uid));
            }
        });

        profileEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                launchEditProfile(ProfileFragment.this);
            }
        });
        editBackground.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                launchEditProfile(ProfileFragment.this);
            }
        });

        // Two views share the addFollow id: one inside the header and one in the root layout. Both
        // toggle the follow state and updateFollowButton restyles them together.
        headerFollowButton = headerView.findViewById(R.id.addFollow);
        followButton = findRootViewById(R.id.addFollow);

        headerFollowButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onFollowClicked(ProfileFragment.this);
            }
        });

        followButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onFollowClicked(ProfileFragment.this);
            }
        });
        // Both back buttons close the page the same way through notifyClosed.
        findRootViewById(R.id.img_back1).setOnClickListener(view -> {
            notifyClosed();
        });
        findRootViewById(R.id.img_back2).setOnClickListener(view -> {
            notifyClosed();
        });
        View statusbar1 = findRootViewById(R.id.head_statusbar1);
        View statusbar2 = findRootViewById(R.id.head_statusbar2);
        DisplayUtils.dpToPx(getContext(), 172.0F);
        DisplayUtils.dpToPx(getContext(), 140.0F);
        // setHeaderFooterEmpty(true, true) keeps the profile header on screen while the empty view
        // is shown, so a user with no videos still sees name and counters.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setHeaderFooterEmpty(true, true);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(R.layout.list_item_empty);
        // Pull-to-refresh refetches the profile and tab 0 from offset 0; the spinner is stopped
        // inside the loadVideoPage callbacks.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshProfile(ProfileFragment.this);
            }
        });

        // Swap between the two status bar headers when the profile header scrolls in or out of view
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts true because the header is on screen at the top; onScrolled acts only when
            // attachment actually changes, not on every scroll step.
            boolean wasAttached = true;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (wasAttached != headerView.isAttachedToWindow()) {
                    wasAttached = headerView.isAttachedToWindow();

                    // The shown bar fades in over 200 ms while the other is hidden at once with
                    // alpha 0, so its next fade-in always starts from fully transparent.
                    if (wasAttached) {
                        statusbar1.setVisibility(View.VISIBLE);
                        statusbar1.animate().alpha(1.0f).setDuration(200).start();
                        statusbar2.setVisibility(View.INVISIBLE);
                        statusbar2.setAlpha(0.0f);
                    } else {
                        statusbar2.setVisibility(View.VISIBLE);
                        statusbar2.animate().alpha(1.0f).setDuration(200).start();
                        statusbar1.setVisibility(View.INVISIBLE);
                        statusbar1.setAlpha(0.0f);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Posts the whole adapter list and the clicked position with the current tab as source,
        // letting the receiver page through the same items.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            EventBus.getDefault().post(new ActionEvent("userVideos",
                    ImmutableMap.of("source", currentTab,
                            "uid", uid,
                            "list", adapter.getData(),
                            "pos", position)));
        });

        // Scrolling to the end asks for the next page of whichever tab is current, in append mode.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestNextPage(ProfileFragment.this, getCurrentTab(ProfileFragment.this), true);
            }
        }, recyclerView);
        View videosTab = headerView.findViewById(R.id.videos);
        View likesTab = headerView.findViewById(R.id.likes);

        // Initial highlight matches the currentTab default of 0.
        videosTab.setSelected(true);
        videosTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The highlight is set before switchTab, so it changes even when the tab then has
                // to fetch its first page.
                v.setSelected(true);
                likesTab.setSelected(false);
                selectTab(ProfileFragment.this, 0);
            }
        });
        likesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                v.setSelected(true);
                videosTab.setSelected(false);
                selectTab(ProfileFragment.this, 1);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reapplies the status bar style whenever the fragment is shown again, in addition to
     * onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshStatusBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStatusBar();
    }

    /**
     * Skips while hidden; otherwise it sets the dark status bar theme and clears FLAG_FULLSCREEN
     * on the activity window, so getActivity must not be null here.
     */
    public void refreshStatusBar() {
        if (isHidden()) {
            return;
        }
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), true);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final void openEditProfileActivity() {
        startActivity(new Intent(getContext(), EditProfileActivity.class));
    }

    /**
     * Only valid after onCreateView has set rootView; the cast to T is unchecked, so a wrong
     * target type fails at the assignment.
     */
    public final <T extends View> T findRootViewById(int resId) {
        return rootView.findViewById(resId);
    }

    /**
     * Static accessors and forwarders that the anonymous listeners and callbacks use to reach this
     * fragment's fields and methods.
     */
    public static SwipeRefreshLayout getSwipeRefreshLayout(ProfileFragment me) {
        return me.swipeRefreshLayout;
    }

    public static List getVideoList(ProfileFragment me) {
        return me.videoList;
    }

    /**
     * Setters return the value they store so callers can assign and use it in one step.
     */
    public static List setVideoList(ProfileFragment me, List videoList) {
        me.videoList = videoList;
        return videoList;
    }

    public static List getLikeList(ProfileFragment me) {
        return me.likeList;
    }

    public static List setLikeList(ProfileFragment me, List likeList) {
        me.likeList = likeList;
        return likeList;
    }

    public static void launchEditProfile(ProfileFragment me) {
        me.openEditProfileActivity();
    }

    public static void onFollowClicked(ProfileFragment me) {
        me.toggleFollow();
    }

    public static void refreshProfile(ProfileFragment me) {
        me.reloadProfile();
    }

    public static int getCurrentTab(ProfileFragment me) {
        return me.currentTab;
    }

    public static void selectTab(ProfileFragment me, int tabIndex) {
        me.switchTab(tabIndex);
    }

    public static void requestNextPage(ProfileFragment me, int tabIndex, boolean loadMore) {
        me.loadVideoPage(tabIndex, loadMore);
    }

    // A call without loadMore reloads the tab from the first page
    public final void loadVideoPage(final int tab, final boolean loadMore) {
        // loadingMore is raised for append calls and cleared for refreshes; refresh is true
        // exactly when loadMore is false.
        if (loadMore && !loadingMore) {
            loadingMore = true;
        }
        boolean refresh = false;
        if (!loadMore) {
            loadingMore = false;
            refresh = true;
        }
        Call<List<FeedVideoItem>> call = null;

        // In append mode the offset is the cached size: with 20 videos cached the call is
        // getUserVideos(uid, 20, 10), while a refresh asks for getUserVideos(uid, 0, 10).
        if (tab == 0) {
            int offset = videoList == null ? 0 : videoList.size();
            final boolean isRefresh = refresh;
            if (isRefresh) {
                offset = 0;
            }
            call = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).getUserVideos(uid, offset, 10);
        } else if (tab == 1) {
            int offset = likeList == null ? 0 : likeList.size();
            final boolean isRefresh = refresh;
            if (isRefresh) {
                offset = 0;
            }
            call = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).getUserLikes(uid, offset, 10);
        }

        // A tab other than 0 or 1 leaves call null, so no request is made and the refresh spinner
        // is not stopped.
        if (call != null) {
            final boolean isRefresh = refresh;
            call.enqueue(new ApiCallback<List<FeedVideoItem>>(getActivity()) {
                @Override
                public void onResponse(Call<List<FeedVideoItem>> call, Response<List<FeedVideoItem>> response) {
                    // The spinner is cleared for every response, successful or not.
                    getSwipeRefreshLayout(ProfileFragment.this).setRefreshing(false);
                    if (response.isSuccessful() && response.body() != null) {
                        // The cache of the requested tab is updated even if the user has switched
                        // tabs meanwhile, so switching back shows these items without a new
                        // request.
                        if (tab == 0) {
                            if (isRefresh) {
                                setVideoList(ProfileFragment.this, new LinkedList());
                            } else if (getVideoList(ProfileFragment.this) == null) {
                                setVideoList(ProfileFragment.this, new LinkedList());
                            }
                            getVideoList(ProfileFragment.this).addAll(response.body());
                        } else if (tab == 1) {
                            if (isRefresh) {
                                setLikeList(ProfileFragment.this, new LinkedList());
                            } else if (getLikeList(ProfileFragment.this) == null) {
                                setLikeList(ProfileFragment.this, new LinkedList());
                            }
                            getLikeList(ProfileFragment.this).addAll(response.body());
                        }
                        // Stale-tab guard: switchTab sets currentTab right after starting the
                        // request, so a response only reaches the adapter if its tab is still the
                        // selected one.
                        if (tab != currentTab) {
                            return;
                        }
                        // A refresh replaces the grid contents with this page, while a load-more
                        // appends it below the existing cells.
                        if (isRefresh) {
                            adapter.setNewData(response.body());
                        } else {
                            adapter.addData(response.body());
                        }
                        // A page shorter than the page size ends paging; for example 7 items calls
                        // loadMoreEnd, while exactly 10 calls loadMoreComplete so the next scroll
                        // asks again.
                        if (loadMore) {
                            if (response.body().isEmpty() || response.body().size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // Only append mode has a load-more footer to reset; both modes show the
                        // HTTP message in a toast.
                        if (loadMore) {
                            adapter.loadMoreFail();
                        }
                        ToastUtils.show(getActivity(), "网络异常：" + response.message());
                    }
                }

                @Override
                public void onFailure(Call<List<FeedVideoItem>> call, Throwable t) {
                    getSwipeRefreshLayout(ProfileFragment.this).setRefreshing(false);
                    if (loadMore) {
                        adapter.loadMoreFail();
                    }
                    // A call cancelled through OkHttp fails with an IOException whose message is
                    // "Canceled"; that case stays silent, and any other failure is shown.
                    if (!(t instanceof IOException && "Canceled".equals(t.getMessage()))) {
                        ToastUtils.show(getActivity(), "网络异常：" + t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Fetches the profile of the current uid and, on success, stores it and fills the header, the
     * collapsed title and the follow buttons.
     */
    public final void loadProfileInfo() {
        ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).getProfile(uid)
                .enqueue(new ApiCallback<UgcVideoServiceBackend.GetProfileRes>(getActivity()) {
                    @Override
                    public void onFailure(Call<UgcVideoServiceBackend.GetProfileRes> call, Throwable t) {
                        ToastUtils.show(getActivity(), "网络异常：" + t.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(Call<UgcVideoServiceBackend.GetProfileRes> call, Response<UgcVideoServiceBackend.GetProfileRes> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            setProfile(ProfileFragment.this, response.body());
                            if (!Strings.isNullOrEmpty(getProfile(ProfileFragment.this).avatar)) {
                                ImageView avatarView = headerView.findViewById(R.id.avatar);
                                ApiClient.getImageLoader().load(getProfile(ProfileFragment.this).avatar).into(avatarView);
                                ImageView headerImageView = headerView.findViewById(R.id.header);
                                RequestCreator creator = ApiClient.getImageLoader().load(getProfile(ProfileFragment.this).avatar);
                                // The key is the MD5 of the avatar URL, so Picasso caches the
                                // blurred header image apart from the plain avatar loaded from the
                                // same URL.
                                creator.transform(new Transformation() {
                                    @Override
                                    public String key() {
                                        return AppServer.md5(getProfile(ProfileFragment.this).avatar);
                                    }

                                    @Override
                                    public Bitmap transform(Bitmap bitmap) {
                                        // The blur writes into the given bitmap in place with
                                        // radius 20, so returning that same bitmap hands Picasso
                                        // the blurred pixels even though applyBlur's result is
                                        // ignored.
                                        applyBlur(getActivity(), bitmap, 20);
                                        return bitmap;
                                    }
                                });
                                creator.into(headerImageView);
                            } else {
                                ImageView avatarView = headerView.findViewById(R.id.avatar);
                                avatarView.setImageResource(R.drawable.profile_portrait_default);
                                ImageView headerImageView = headerView.findViewById(R.id.header);
                                headerImageView.setImageResource(R.drawable.profile_portrait_default);
                            }
                            TextView nickName = headerView.findViewById(R.id.nickname);
                            nickName.setText(getProfile(ProfileFragment.this).nickname);
                            // Cached in the field so the counts click can include the nickname in
                            // its followlist event.
                            nickname = getProfile(ProfileFragment.this).nickname;
                            TextView userDesc = headerView.findViewById(R.id.userdesc);
                            if (!Strings.isNullOrEmpty(getProfile(ProfileFragment.this).desc)) {
                                userDesc.setVisibility(View.VISIBLE);
                                userDesc.setText(getProfile(ProfileFragment.this).desc);
                            } else {
                                userDesc.setVisibility(View.GONE);
                                userDesc.setText("");
                            }
                            // The settings view is optional in the header layout; when present it
                            // is shown only on one's own profile and opens HelpActivity.
                            View setting = headerView.findViewById(R.id.settings);
                            if (setting != null) {
                                if (isSelf) {
                                    setting.setVisibility(View.VISIBLE);
                                } else {
                                    setting.setVisibility(View.GONE);
                                }
                                setting.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        Intent intent = new Intent(getContext(), HelpActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }

                            // nickname1 lives in the root layout, not the header, so it is found
                            // through findRootViewById.
                            TextView nickName1 = (TextView) findViewOf(ProfileFragment.this, R.id.nickname1);
                            nickName1.setText(getProfile(ProfileFragment.this).nickname);
                            TextView userId = headerView.findViewById(R.id.userId);
                            // The shown id comes from the fragment's uid, not from the profile
                            // response.
                            userId.setText("编号:" + uid);
                            TextView followers = headerView.findViewById(R.id.followers);
                            followers.setText(getProfile(ProfileFragment.this).follower);
                            TextView followed = headerView.findViewById(R.id.followed);
                            followed.setText(getProfile(ProfileFragment.this).follow);
                            TextView videos = headerView.findViewById(R.id.videos);
                            videos.setText("作品 " + getProfile(ProfileFragment.this).video);
                            TextView likes = headerView.findViewById(R.id.likes);
                            likes.setText("喜欢 " + getProfile(ProfileFragment.this).stars);

                            // Restyles both follow buttons from the freshly loaded state.
                            refreshFollowButtons(ProfileFragment.this);
                        } else {
                            ToastUtils.show(getActivity(), "网络异常：" + response.message());
                        }
                    }
                });
    }

    /**
     * Example: on tab 0, tapping likes while likeList holds 10 items shows a copy of those 10 with
     * no request. Tapping the tab that is already active, or one whose cache is empty, refetches
     * from offset 0 instead.
     */
    public final void switchTab(int tabIndex) {
        List<FeedVideoItem> list = null;
        if (tabIndex == 0) {
            list = videoList;
        } else if (tabIndex == 1) {
            list = likeList;
        }

        if (list == null) {
            list = new LinkedList<FeedVideoItem>();
        }

        // The adapter gets its own copy, so its later addData calls cannot add items to the cache
        // list as well.
        if (currentTab != tabIndex && !list.isEmpty()) {
            adapter.setNewData(new LinkedList<>(list));
        } else {
            loadVideoPage(tabIndex, false);
        }
        // Set after the request starts; the response arrives later on the main thread, so its tab
        // check already sees the new value.
        currentTab = tabIndex;
    }

    public static void refreshFollowButtons(ProfileFragment me) {
        me.updateFollowButton();
    }

    /**
     * Does nothing before a profile is loaded or once the activity is ending. State 0 means not
     * followed and gets the enabled background with white text; any other value gets the disabled
     * background with gray text.
     */
    public final void updateFollowButton() {
        if (getProfile(this) != null &&
                getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            if (getProfile(this).state == 0) {
                headerFollowButton.setBackgroundResource(R.drawable.list_item_task_normal_button_enable);
                followButton.setBackgroundResource(R.drawable.list_item_task_normal_button_enable);
                headerFollowButton.setText("+ 关注");
                followButton.setText("+ 关注");
                headerFollowButton.setTextColor(getResources().getColor(R.color.white));
                followButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                headerFollowButton.setBackgroundResource(R.drawable.list_item_task_normal_button_disable);
                followButton.setBackgroundResource(R.drawable.list_item_task_normal_button_disable);
                headerFollowButton.setText("已关注");
                followButton.setText("已关注");
                headerFollowButton.setTextColor(getResources().getColor(R.color.gray));
                followButton.setTextColor(getResources().getColor(R.color.gray));
            }
        }
    }

    public static UgcVideoServiceBackend.GetProfileRes getProfile(ProfileFragment me) {
        return me.profile;
    }

    public static UgcVideoServiceBackend.GetProfileRes setProfile(ProfileFragment me,
            UgcVideoServiceBackend.GetProfileRes profile) {
        me.profile = profile;
        return profile;
    }

    /**
     * Without a base login it only posts LoginRequiredEvent so another component can prompt for
     * sign-in.
     */
    public final void toggleFollow() {
        if (!AppServer.hasBaseLogged()) {
            EventBus.getDefault().post(new LoginRequiredEvent());
            return;
        }

        // Following oneself is blocked, and so is following before the profile is loaded, since
        // the current state decides the request.
        if (uid == null || isSelf || getProfile(this) == null) {
            return;
        }
        // Seconds since the epoch, replaced by 0 when source or extra is empty; for example source
        // set and extra "" sends 0.
        long now = System.currentTimeMillis() / 1000;
        if (source.isEmpty() || extra.isEmpty()) {
            now = 0;
        }
        Call<Void> call;
        // State 0 sends follow; any other value sends unFollow.
        if (getProfile(this).state == 0) {
            call = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).follow(uid, source, extra, now);
        } else {
            call = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).unFollow(uid, source, extra, now);
        }
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    ToastUtils.show(getContext(), "网络异常，请稍候再试");
                } else {
                    // The local state is flipped only after success, with no profile refetch: 0
                    // becomes 1 and any other value becomes 0.
                    getProfile(ProfileFragment.this).state = getProfile(ProfileFragment.this).state == 0 ? 1 : 0;
                    refreshFollowButtons(ProfileFragment.this);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // On a transport failure the state and buttons stay as they were.
                ToastUtils.show(getContext(), "网络异常，请稍候再试");
            }
        });
    }

    /**
     * Delegates to blurBitmap, which modifies the bitmap in place and returns that same object.
     */
    public static Bitmap applyBlur(Context context, Bitmap toRender, int radius) {
        return blurBitmap(context, toRender, radius);
    }

    public static View findViewOf(ProfileFragment fragment, int viewId) {
        return fragment.findRootViewById(viewId);
    }

    /**
     * Creates and destroys a RenderScript context on every call. The intrinsic accepts radii above
     * 0 up to 25, and the U8_4 element matches four-byte-per-pixel ARGB_8888 bitmaps.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int blurRadius) {
        // Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        // The output allocation reuses the input's type, so it has the same size and pixel format
        // and can be copied back into the source bitmap.
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());

        // Set the radius of the blur
        blurScript.setRadius(blurRadius);

        // Perform the Renderscript
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);

        // Copy the blurred result back into the input bitmap
        allOut.copyTo(bitmap);

        // After finishing everything, we destroy the Renderscript.
        rs.destroy();

        // The returned bitmap is the caller's own object, now blurred, not a new copy.
        return bitmap;
    }
}
