/*
 * Shows two paged lists of users for one user id in two tabs: tab 0 holds rows requested with
 * follow flag 1, and tab 1 holds rows requested with flag 0. handleEvent sets the user id and
 * nickname and reloads both lists. Each load method pages by offset, using the size of its own
 * list as the next offset and 10 as the page size. It keeps the rows both in likeList or
 * followList and in the matching adapter. Tapping a row's button sends a follow or unfollow
 * request, tapping anything else in the row posts a "profile" ActionEvent, and back clears both
 * lists before notifyClosed.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.welsazo.niu.R;
import com.obbevel.mygold.comment.CircleImageView;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.StatusBarUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowListFragment extends BaseFragment {
  /**
   * Set only by handleEvent and sent as the first argument of every getUserList request, so
   * requests made before handleEvent runs carry null.
   */
  public String userId = null;
  public String nickname = null;

  public RecyclerView likeRecycler;
  public RecyclerView followRecycler;
  public QuickAdapter likeAdapter;
  public QuickAdapter followAdapter;

  /**
   * Rows fetched so far for tab 1, kept alongside likeAdapter's data. Its size is the offset of
   * the next load-more page, and it stays null until the first successful response.
   */
  public List<UgcVideoServiceBackend.SearchRes> likeList;
  public List<UgcVideoServiceBackend.SearchRes> followList;
  /**
   * Net effect of each load call: the flag becomes true for a load-more request and false for a
   * reload; reloadLists also resets both to false.
   */
  public boolean likeLoaded = false;
  public boolean followLoaded = false;
  public TabLayout tabLayout;
  public View rootView;

  @Override
  public ObjectTriple createTriple() {
    ObjectTriple t = new ObjectTriple();
    t.first = userId;
    t.second = nickname;
    return t;
  }

  /**
   * Returns early while hidden; onHiddenChanged calls it again once the fragment is shown.
   * Otherwise it sets the dark status bar theme and clears the fullscreen flag on the host window.
   */
  public void restoreStatusBar() {
    if (isHidden()) {
      return;
    }
    StatusBarUtils.setStatusBarDarkTheme(getActivity(), true);
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  /**
   * Typed lookup inside rootView, so it works only after onCreateView has assigned rootView;
   * before that it throws a NullPointerException.
   */
  public final <T extends View> T findView(int id) {
    return rootView.findViewById(id);
  }

  @Override
  public void handleEvent(Object userId, Object nickname, Object b) {
    this.userId = (String) userId;
    this.nickname = (String) nickname;
    TextView name = findView(R.id.nickname);
    if (this.nickname != null) {
      name.setText(this.nickname);
    }
    reloadLists();
  }

  /**
   * Binds SearchRes rows into the list_item_follows layout; both tabs use their own instance.
   */
  public static final class QuickAdapter
      extends BaseQuickAdapter<UgcVideoServiceBackend.SearchRes, BaseViewHolder> {

    public QuickAdapter(@Nullable List<UgcVideoServiceBackend.SearchRes> data) {
      super(data);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
      // viewType is ignored, so every row uses the same layout.
      return super.createBaseViewHolder(parent, R.layout.list_item_follows);
    }

    @Override
    public void convert(BaseViewHolder helper, UgcVideoServiceBackend.SearchRes item) {
      CircleImageView iv_head = helper.getView(R.id.iv_head);
      TextView followButton = helper.getView(R.id.addFollow);

      // An empty avatar skips loading and leaves the image view as it was bound before.
      if (!item.avatar.isEmpty()) {
        ApiClient.getImageLoader().load(item.avatar).into(iv_head);
      }
      helper.setText(R.id.tv_uid, "用户ID:" + item.uid);
      helper.setText(R.id.tv_nickname, item.author);
      // A follow value of 0 gets the enabled background with white "+ 关注" text; any other value
      // gets the disabled background with grey "已关注" text. The click handlers test that text to
      // decide whether to follow or unfollow.
      if (item.follow == 0) {
        followButton.setBackgroundResource(R.drawable.list_item_task_normal_button_enable);
        followButton.setText("+ 关注");
        followButton.setTextColor(Color.rgb(255, 255, 255));
      } else {
        followButton.setBackgroundResource(R.drawable.list_item_task_normal_button_disable);
        followButton.setText("已关注");
        followButton.setTextColor(Color.rgb(128, 128, 128));
      }

      // Registers the four child views for the listeners set in onCreateView: addFollow toggles
      // following, and the other three fall to their default branch.
      helper.addOnClickListener(R.id.iv_head);
      helper.addOnClickListener(R.id.tv_nickname);
      helper.addOnClickListener(R.id.tv_uid);
      helper.addOnClickListener(R.id.addFollow);
    }
  }

  /**
   * A reload (loadMore false) asks for offset 0 and replaces the rows, while load more asks from
   * the current list size. For example, with 20 rows held, load more requests offset 20 with count
   * 10. follow is passed straight through; callers pass 0 here.
   */
  public final void loadLikeList(final boolean loadMore, int follow) {
    boolean reload = true;
    // These branches reduce to likeLoaded = loadMore and reload = !loadMore.
    if (loadMore && !likeLoaded) {
      likeLoaded = true;
    }
    if (!loadMore) {
      likeLoaded = false;
    } else {
      reload = false;
    }
    int offset = likeList == null ? 0 : likeList.size();
    if (reload) {
      offset = 0;
    }
    // Copied into a final local so the anonymous callback can read it.
    final boolean reloading = reload;

    Call<List<UgcVideoServiceBackend.SearchRes>> call =
        ApiClient.getRetrofit()
            .create(UgcVideoServiceBackend.class)
            .getUserList(userId, offset, 10, follow);
    if (call != null) {
      call.enqueue(
          new ApiCallback<List<UgcVideoServiceBackend.SearchRes>>(getActivity()) {
            @Override
            public void onResponse(
                Call<List<UgcVideoServiceBackend.SearchRes>> call,
                Response<List<UgcVideoServiceBackend.SearchRes>> response) {
              if (response.isSuccessful() && response.body() != null) {
                // A reload starts a fresh list so earlier pages are dropped. Load more appends,
                // creating the list if no response has arrived yet.
                if (reloading) {
                  likeList = new LinkedList<>();
                } else {
                  if (likeList == null) {
                    likeList = new LinkedList<>();
                  }
                }
                likeList.addAll(response.body());

                // The adapter is kept in step with likeList: setNewData replaces its rows and
                // addData appends them.
                if (reloading) {
                  likeAdapter.setNewData(response.body());
                } else {
                  likeAdapter.addData(response.body());
                }
                // Only load-more requests settle the footer. A page under 10 rows, for example 7,
                // calls loadMoreEnd so no further page is asked for; a full page of 10 calls
                // loadMoreComplete so the next one can be requested.
                if (loadMore) {
                  if (response.body().isEmpty() || response.body().size() < 10) {
                    likeAdapter.loadMoreEnd();
                  } else {
                    likeAdapter.loadMoreComplete();
                  }
                }
                // The empty layout is set only when the whole list, not just this page, has no
                // rows.
                if (likeList.isEmpty()) {
                  likeAdapter.setEmptyView(R.layout.user_item_empty);
                }
              } else {
                // An unsuccessful status or a null body marks a pending load-more as failed and
                // shows the response message in a toast.
                if (loadMore) {
                  likeAdapter.loadMoreFail();
                }
                com.obbevel.mygold.utils.ToastUtils.show(
                    FollowListFragment.this.getActivity(), "网络异常：" + response.message());
              }
            }

            @Override
            public void onFailure(
                Call<List<UgcVideoServiceBackend.SearchRes>> call, final Throwable t) {
              if (loadMore) {
                likeAdapter.loadMoreFail();
              }
              // A cancellation surfaces as an IOException with message "Canceled"; any other
              // failure is shown in a toast.
              if (t instanceof IOException && "Canceled".equals(t.getMessage())) {
                // A cancelled request is not reported.
              } else {
                com.obbevel.mygold.utils.ToastUtils.show(
                    FollowListFragment.this.getActivity(), "网络异常：" + t.getMessage());
              }
            }
          });
    }
  }

  /**
   * Same paging as loadLikeList but for followList and followAdapter. The footer branches test the
   * followLoaded field as it stands when the callback runs, not the loadMore argument; a reload
   * started in between sets it to false.
   */
  public final void loadFollowList(final boolean loadMore, int follow) {
    boolean reload = true;
    if (loadMore && !followLoaded) {
      followLoaded = true;
    }
    if (!loadMore) {
      followLoaded = false;
    } else {
      reload = false;
    }
    int offset = followList == null ? 0 : followList.size();
    if (reload) {
      offset = 0;
    }
    final boolean reloading = reload;

    Call<List<UgcVideoServiceBackend.SearchRes>> call =
        ApiClient.getRetrofit()
            .create(UgcVideoServiceBackend.class)
            .getUserList(userId, offset, 10, follow);
    if (call != null) {
      call.enqueue(
          new ApiCallback<List<UgcVideoServiceBackend.SearchRes>>(getActivity()) {
            @Override
            public void onResponse(
                Call<List<UgcVideoServiceBackend.SearchRes>> call,
                Response<List<UgcVideoServiceBackend.SearchRes>> response) {
              if (response.isSuccessful() && response.body() != null) {
                // Reload replaces the list; load more appends, creating it if still null.
                if (reloading) {
                  followList = new LinkedList<>();
                } else {
                  if (followList == null) {
                    followList = new LinkedList<>();
                  }
                }
                followList.addAll(response.body());

                if (reloading) {
                  followAdapter.setNewData(response.body());
                } else {
                  followAdapter.addData(response.body());
                }
                // followLoaded was set true by a load-more call, so this settles the footer unless
                // a later reload reset it.
                if (followLoaded) {
                  if (response.body().isEmpty() || response.body().size() < 10) {
                    followAdapter.loadMoreEnd();
                  } else {
                    followAdapter.loadMoreComplete();
                  }
                }
                // Shown only when no rows are held at all.
                if (followList.isEmpty()) {
                  followAdapter.setEmptyView(R.layout.user_item_empty);
                }
              } else {
                if (followLoaded) {
                  followAdapter.loadMoreFail();
                }
                com.obbevel.mygold.utils.ToastUtils.show(
                    FollowListFragment.this.getActivity(), "网络异常：" + response.message());
              }
            }

            @Override
            public void onFailure(
                Call<List<UgcVideoServiceBackend.SearchRes>> call, final Throwable t) {
              if (followLoaded) {
                followAdapter.loadMoreFail();
              }
              if (t instanceof IOException && "Canceled".equals(t.getMessage())) {
                // A cancelled request is not reported.
              } else {
                com.obbevel.mygold.utils.ToastUtils.show(
                    FollowListFragment.this.getActivity(), "网络异常：" + t.getMessage());
              }
            }
          });
    }
  }

  public final void reloadLists() {
    // Returns without requesting anything when there is no live activity, so no callback is queued
    // against a finishing or destroyed one.
    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
      return;
    }
    // Clearing both lists before the requests means the tab listener sees them as empty until
    // responses arrive. Resetting both flags makes the next calls start as reloads from offset 0.
    if (likeList != null) {
      likeList.clear();
    }
    if (followList != null) {
      followList.clear();
    }
    likeLoaded = false;
    followLoaded = false;
    // Flag 1 feeds the follow list and flag 0 the like list, matching the load-more listeners and
    // the tab listener.
    loadFollowList(false, 1);
    loadLikeList(false, 0);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  @Nullable
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // rootView must be assigned first, since findView and handleEvent look up views through it.
    rootView = inflater.inflate(R.layout.activity_follows, container, false);
    likeRecycler = rootView.findViewById(R.id.likerecv);
    likeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    // Both adapters start with no data; rows come only from the load methods.
    likeAdapter = new QuickAdapter(null);
    likeAdapter.bindToRecyclerView(likeRecycler);
    likeAdapter.setEnableLoadMore(true);
    likeAdapter.setHeaderFooterEmpty(true, true);
    // The adapter does not show the load-more footer when the rows do not fill the screen.
    likeAdapter.disableLoadMoreIfNotFullPage();
    // Starts hidden because tab 0, which shows the follow list, is selected below.
    likeRecycler.setVisibility(View.GONE);

    followRecycler = findView(R.id.followrecv);
    followRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    followAdapter = new QuickAdapter(null);
    followAdapter.bindToRecyclerView(followRecycler);
    followAdapter.setEnableLoadMore(true);
    followAdapter.setHeaderFooterEmpty(true, true);
    followAdapter.disableLoadMoreIfNotFullPage();

    TextView name = findView(R.id.nickname);
    // Shows a nickname only if one was already set before the view was created.
    if (this.nickname != null) {
      name.setText(this.nickname);
    }

    likeAdapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
            // addFollow toggles following; every other registered child opens a profile.
            switch (view.getId()) {
              case R.id.addFollow:
                {
                  final UgcVideoServiceBackend.SearchRes item =
                      (UgcVideoServiceBackend.SearchRes) adapter.getItem(position);
                  final TextView addFollow = view.findViewById(R.id.addFollow);
                  // Rows with an empty uid do nothing. The button is disabled while a request runs
                  // so repeat taps cannot start a second one, and every callback path enables it
                  // again.
                  if (!item.uid.isEmpty()) {
                    addFollow.setEnabled(false);
                    // The choice between follow and unfollow comes from the button's current text,
                    // which both convert and these callbacks keep in step with item.follow.
                    if (addFollow.getText().toString().equals("已关注")) {
                      ApiClient.getRetrofit()
                          .create(UgcVideoServiceBackend.class)
                          .unFollow(item.uid, "", "", 0L)
                          .enqueue(
                              new Callback<Void>() {
                                @Override
                                public void onResponse(
                                    Call<Void> call, Response<Void> response) {
                                  if (response.isSuccessful()) {
                                    // Updating item.follow makes a later convert of this row draw
                                    // the same state. Until that rebind, the button uses
                                    // shape_withdraw_done, whereas convert uses
                                    // list_item_task_normal_button_enable for the same state.
                                    item.follow = 0;
                                    addFollow.setBackgroundResource(R.drawable.shape_withdraw_done);
                                    addFollow.setText("+ 关注");
                                    addFollow.setTextColor(Color.rgb(255, 255, 255));
                                  } else {
                                    com.obbevel.mygold.utils.ToastUtils.show(
                                        getActivity(), "网络异常，请稍后再试");
                                  }
                                  addFollow.setEnabled(true);
                                }

                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                  com.obbevel.mygold.utils.ToastUtils.show(
                                      getActivity(), "网络异常，请稍后再试");
                                  addFollow.setEnabled(true);
                                }
                              });
                    } else {
                      ApiClient.getRetrofit()
                          .create(UgcVideoServiceBackend.class)
                          .follow(item.uid, "", "", 0L)
                          .enqueue(
                              new Callback<Void>() {
                                @Override
                                public void onResponse(
                                    Call<Void> call, Response<Void> response) {
                                  if (response.isSuccessful()) {
                                    // Stores the followed state on the row and restyles the button
                                    // to match convert's followed look.
                                    item.follow = 1;
                                    addFollow.setBackgroundResource(
                                        R.drawable.list_item_task_normal_button_disable);
                                    addFollow.setText("已关注");
                                    addFollow.setTextColor(Color.rgb(128, 128, 128));
                                  } else {
                                    com.obbevel.mygold.utils.ToastUtils.show(
                                        getActivity(), "网络异常，请稍后再试");
                                  }
                                  addFollow.setEnabled(true);
                                }

                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                  com.obbevel.mygold.utils.ToastUtils.show(
                                      getActivity(), "网络异常，请稍后再试");
                                  addFollow.setEnabled(true);
                                }
                              });
                    }
                  }
                }
               break;
              default:
                {
                  // Clearing both lists means the tab listener reloads a tab whose list is empty
                  // when it is selected again. The event carries the tapped row's uid under the
                  // "profile" action.
                  if (likeList != null) {
                    likeList.clear();
                  }
                  if (followList != null) {
                    followList.clear();
                  }
                  UgcVideoServiceBackend.SearchRes item =
                      (UgcVideoServiceBackend.SearchRes) adapter.getItem(position);
                  EventBus.getDefault().post(new com.obbevel.mygold.message.ActionEvent("profile", item.uid));
                }
                 break;
            }
          }
        });

    // Each load-more request from the like list's footer fetches the next flag-0 page from
    // likeList's current size.
    likeAdapter.setOnLoadMoreListener(
        new BaseQuickAdapter.RequestLoadMoreListener() {
          @Override
          public void onLoadMoreRequested() {
            loadLikeList(true, 0);
          }
        },
        likeRecycler);

    // Same handling as the like list's listener, applied to rows of the follow list.
    followAdapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
            switch (view.getId()) {
              case R.id.addFollow:
                {
                  final UgcVideoServiceBackend.SearchRes item =
                      (UgcVideoServiceBackend.SearchRes) adapter.getItem(position);
                  final TextView addFollow = view.findViewById(R.id.addFollow);
                  if (!item.uid.isEmpty()) {
                    addFollow.setEnabled(false);
                    if (addFollow.getText().toString().equals("已关注")) {
                      ApiClient.getRetrofit()
                          .create(UgcVideoServiceBackend.class)
                          .unFollow(item.uid, "", "", 0L)
                          .enqueue(
                              new Callback<Void>() {
                                @Override
                                public void onResponse(
                                    Call<Void> call, Response<Void> response) {
                                  if (response.isSuccessful()) {
                                    // Keeps the row model in step so rebinding shows "+ 关注".
                                    item.follow = 0;
                                    addFollow.setBackgroundResource(R.drawable.shape_withdraw_done);
                                    addFollow.setText("+ 关注");
                                    addFollow.setTextColor(Color.rgb(255, 255, 255));
                                  } else {
                                    com.obbevel.mygold.utils.ToastUtils.show(
                                        getActivity(), "网络异常，请稍后再试");
                                  }
                                  addFollow.setEnabled(true);
                                }

                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                  com.obbevel.mygold.utils.ToastUtils.show(
                                      getActivity(), "网络异常，请稍后再试");
                                  addFollow.setEnabled(true);
                                }
                              });
                    } else {
                      ApiClient.getRetrofit()
                          .create(UgcVideoServiceBackend.class)
                          .follow(item.uid, "", "", 0L)
                          .enqueue(
                              new Callback<Void>() {
                                @Override
                                public void onResponse(
                                    Call<Void> call, Response<Void> response) {
                                  if (response.isSuccessful()) {
                                    item.follow = 1;
                                    addFollow.setBackgroundResource(
                                        R.drawable.list_item_task_normal_button_disable);
                                    addFollow.setText("已关注");
                                    addFollow.setTextColor(Color.rgb(128, 128, 128));
                                  } else {
                                    com.obbevel.mygold.utils.ToastUtils.show(
                                        getActivity(), "网络异常，请稍后再试");
                                  }
                                  addFollow.setEnabled(true);
                                }

                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                  com.obbevel.mygold.utils.ToastUtils.show(
                                      getActivity(), "网络异常，请稍后再试");
                                  addFollow.setEnabled(true);
                                }
                              });
                    }
                  }
                }
               break;
              default:
                {
                  if (likeList != null) {
                    likeList.clear();
                  }
                  if (followList != null) {
                    followList.clear();
                  }
                  UgcVideoServiceBackend.SearchRes item =
                      (UgcVideoServiceBackend.SearchRes) adapter.getItem(position);
                  // Posts the same "profile" event as the like list, with this row's uid.
                  EventBus.getDefault().post(new com.obbevel.mygold.message.ActionEvent("profile", item.uid));
                }
                 break;
            }
          }
        });

    // Follow-list footer requests page with flag 1, offset taken from followList's size.
    followAdapter.setOnLoadMoreListener(
        new BaseQuickAdapter.RequestLoadMoreListener() {
          @Override
          public void onLoadMoreRequested() {
            loadFollowList(true, 1);
          }
        },
        followRecycler);

    ImageView back = findView(R.id.back);

    back.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Reports the click to the tracker, then empties both lists so a later showing reloads
            // through the tab listener before notifyClosed runs.
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (likeList != null) {
              likeList.clear();
            }
            if (followList != null) {
              followList.clear();
            }
            notifyClosed();
          }
        });

    tabLayout = findView(R.id.item_group);
    // Tab 0 is selected before the listener is added, so this selection triggers no load;
    // reloadLists fills the lists instead.
    tabLayout.getTabAt(0).select();
    tabLayout.setTabRippleColorResource(R.color.trans);
    tabLayout.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            // Only one recycler is visible at a time: position 0 shows the follow list and
            // position 1 the like list.
            switch (tab.getPosition()) {
              case 0:
                {
                  likeRecycler.setVisibility(View.GONE);
                  followRecycler.setVisibility(View.VISIBLE);
                  // A tab that already holds rows keeps them without a new request.
                  if (followList == null || followList.isEmpty()) {
                    // Called as a reload, which asks for offset 0 and replaces any rows the
                    // adapter still holds.
                    loadFollowList(false, 1);
                  }
                }
                break;
              case 1:
                {
                  likeRecycler.setVisibility(View.VISIBLE);
                  followRecycler.setVisibility(View.GONE);
                  // Reload of the flag-0 list from offset 0 when the tab has no rows yet.
                  if (likeList == null || likeList.isEmpty()) {
                    loadLikeList(false, 0);
                  }
                }
                break;
            }
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {}

          @Override
          public void onTabReselected(TabLayout.Tab tab) {}
        });

    return rootView;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Restores the status bar only on becoming visible; hiding leaves the window as it is.
    if (!hidden) {
      restoreStatusBar();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Applies the status bar settings on every resume; restoreStatusBar itself skips the work
    // while hidden.
    restoreStatusBar();
  }
}
