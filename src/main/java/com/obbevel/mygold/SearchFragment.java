/*
 * Shows a search screen with two tabs: tab 0 is a two-column grid of videos and tab 1 is a list of
 * users. When the view is created, both lists are filled with hot videos and hot users. Submitting
 * a keyword, by the search button or the keyboard's search action, stores it in searchKeyword and
 * loads the first page for the selected tab. It also leaves the other tab's NeedsRefresh flag
 * false, so switching to that tab later loads its own first page. Paging offsets come from the
 * sizes of videoResults and searchResults, which collect keyword results only. Clicks and the back
 * button hand navigation off through EventBus ActionEvents or notifyClosed.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.obbevel.mygold.comment.CircleImageView;
import com.obbevel.mygold.comment.CommentFormat;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.FeedVideoItem;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.service.UgcVideoServiceBackend.SearchRes;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.DeviceInfo;
import com.obbevel.mygold.utils.StatusBarUtils;
import com.obbevel.mygold.utils.ToastUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class SearchFragment extends BaseFragment {
  /**
   * Set by handleEvent, which falls back to AppServer.getUid() when it receives null or empty. It
   * is sent as "uid" in the video click arguments.
   */
  public String uid;

  public EditText searchInput;

  public View rootView;

  public RecyclerView searchRecycler;

  public RecyclerView videoRecycler;

  /**
   * Holds the keyword video results gathered across pages, and its size is the offset for the next
   * page. A successful first page replaces it with a new list. The hot video list never goes into
   * it.
   */
  public List<FeedVideoItem> videoResults;

  public VideoQuickAdapter videoAdapter;

  public boolean searchPaging = false;

  /**
   * False means a keyword was submitted while the other tab was selected, so this tab still needs
   * its first page. The tab listener loads only when it sees false, and it sets the flag back to
   * true first, so the load happens only once.
   */
  public boolean videoNeedsRefresh = true;
  public boolean searchNeedsRefresh = true;
  public List<SearchRes> searchResults;
  public QuickAdapter searchAdapter;

  /**
   * Stays empty until the first submission. It is sent with every keyword page request, and with
   * the arguments of a video click.
   */
  public String searchKeyword = "";
  public TabLayout tabLayout;

  /**
   * Puts uid in the first slot of the triple. This matches handleEvent, which reads its first
   * argument back as the uid.
   */
  @Override
  public ObjectTriple createTriple() {
    ObjectTriple state = new ObjectTriple();
    state.first = this.uid;
    return state;
  }

  @Override
  public void handleEvent(Object a, Object b, Object c) {
    // The first argument must be a String or null, or the cast throws ClassCastException. A null
    // or empty value is replaced by the current user's uid.
    this.uid = (String) a;
    if (Strings.isNullOrEmpty(this.uid)) {
      this.uid = AppServer.getUid();
    }
    boolean mine = this.uid.equals(AppServer.getUid());
    checkActivityState();
  }

  public final void checkActivityState() {
    boolean paused = false;
    if (getActivity() != null && !getActivity().isFinishing()) {
      if (getActivity().isDestroyed()) {
        paused = true;
      }
    }
    if (paused) {
      return;
    }
  }

  public void restoreStatusBar() {
    if (isHidden()) { // 隐藏了就不要改了
      return;
    }

    // Sets a dark status-bar style and clears FLAG_FULLSCREEN so the status bar shows again.
    // getActivity() is used without a null check, so this must only run while the fragment is
    // attached.
    StatusBarUtils.setStatusBarDarkTheme(getActivity(), true);
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  /**
   * The return type comes from the assignment target, so a mismatched view type fails with
   * ClassCastException at the caller. It works only after onCreateView has set rootView.
   */
  public final <T extends View> T findView(int id) {
    return rootView.findViewById(id);
  }

  /**
   * Replaces the user list's rows with the hot users. It calls loadMoreEnd so the adapter stops
   * asking for more pages of this list. searchResults is left unchanged.
   */
  public final void loadHotUsers() {
    Call<List<SearchRes>> call = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).hotList();
    if (call != null) {
      call.enqueue(new ApiCallback<List<SearchRes>>(getActivity()) {
        @Override
        public void onFailure(Call<List<SearchRes>> call, Throwable throwable) {
          // An IOException whose message is exactly "Canceled" is treated as a cancelled call and
          // shown nothing. Every other failure is shown in a toast with its message.
          if (throwable instanceof IOException) {
            if ("Canceled".equals(throwable.getMessage())) {
              return;
            }
          }
          ToastUtils.show(SearchFragment.this.getActivity(), "网络异常：" + throwable.getMessage());
        }

        @Override
        public void onResponse(Call<List<SearchRes>> call, Response<List<SearchRes>> response) {
          if (response.isSuccessful() && response.body() != null) {
            searchAdapter.setNewData(response.body());
            searchAdapter.loadMoreEnd();
          } else {
            ToastUtils.show(SearchFragment.this.getActivity(), "网络异常：" + response.message());
          }
        }
      });
    }
  }

  /**
   * Works like loadHotUsers but for the video grid: the hot videos replace the adapter rows and
   * paging is marked finished. videoResults is not touched.
   */
  public final void loadHotVideos() {
    Call<List<FeedVideoItem>> call = ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).hotVideoList();
    if (call != null) {
      call.enqueue(new ApiCallback<List<FeedVideoItem>>(getActivity()) {
        @Override
        public void onFailure(Call<List<FeedVideoItem>> call, Throwable throwable) {
          if (throwable instanceof IOException) {
            if ("Canceled".equals(throwable.getMessage())) {
              return;
            }
          }
          ToastUtils.show(SearchFragment.this.getActivity(), "网络异常：" + throwable.getMessage());
        }

        @Override
        public void onResponse(Call<List<FeedVideoItem>> call, Response<List<FeedVideoItem>> response) {
          if (response.isSuccessful() && response.body() != null) {
            videoAdapter.setNewData(response.body());
            videoAdapter.loadMoreEnd();
          } else {
            ToastUtils.show(SearchFragment.this.getActivity(), "网络异常：" + response.message());
          }
        }
      });
    }
  }

  /**
   * Loads one page of user results for the last submitted keyword. The offset sent is the
   * number of items already held, not a page index: with 20 results loaded, a "more" request asks
   * for offset 20, size 10. A first-page request always starts at 0.
   */
  public final void loadSearchPage(int pos, boolean more) {
    boolean reset = true;
    if (more) {
      if (!searchPaging) {
        searchPaging = true;
      }
    }
    if (!more) {
      searchPaging = false;
    }

    int page = 0;
    reset = !more; // true:表示第一页。false: 表示更多
    page = reset ? 0 : (searchResults == null ? 0 : searchResults.size());

    Call<List<SearchRes>> call = ApiClient
        .getRetrofit()
        .create(UgcVideoServiceBackend.class)
        .searchList(DeviceInfo.getUuid(getContext()), searchKeyword, page, 10,0);
    if (call != null) {
      // reset is assigned more than once, so a copy that is effectively final is needed for the
      // anonymous callback.
      boolean finalReset = reset;
      call.enqueue(new ApiCallback<List<SearchRes>>(getActivity()) {
        @Override
        public void onResponse(Call<List<SearchRes>> call, Response<List<SearchRes>> response) {
          if (response.isSuccessful() && response.body() != null) {
            // A first page starts a new list and drops earlier results. A later page appends, and
            // creates the list if it is still null, for example on a load-more that follows only
            // the hot list.
            if (finalReset) {
              searchResults = new LinkedList<>();
            } else {
              if (searchResults == null) {
                searchResults = new LinkedList<>();
              }
            }
            searchResults.addAll(response.body());
            // The adapter gets the same items: setNewData replaces the rows shown, while addData
            // appends below the existing ones.
            if (finalReset) {
              searchAdapter.setNewData(response.body());
            } else {
              // 加载下一页
              searchAdapter.addData(response.body());
            }

            // Load-more state changes only for load-more requests. A page shorter than the
            // requested size of 10 ends paging: 7 items call loadMoreEnd, while exactly 10 call
            // loadMoreComplete and allow another request.
            if (more) {
              if (response.body().isEmpty() || (response.body().size() < 10)) {
                // 加载完了
                searchAdapter.loadMoreEnd();
              } else {
                searchAdapter.loadMoreComplete();
              }
            }

            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager) SearchFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // peekDecorView returns null if the window has no decor view yet. In that case hiding
            // the keyboard is skipped.
            View v = SearchFragment.this.getActivity().getWindow().peekDecorView();
            if (null != v) {
              imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

            // 检查是空的
            if (searchResults.isEmpty()) {
              // The check uses the whole accumulated list, not just this page. An empty later page
              // after earlier results therefore shows no empty view.
              searchAdapter.setEmptyView(R.layout.user_item_empty);
            }
          } else {
            // On a load-more, the footer switches to its failed state so the user can retry. A
            // failed first page only shows a toast.
            if (more) {
              searchAdapter.loadMoreFail();
            }

            ToastUtils.show(SearchFragment.this.getActivity(), "网络异常：" + response.message());
          }
        }

        @Override
        public void onFailure(Call<List<SearchRes>> call, Throwable throwable) {
          // loadMoreFail runs before the cancellation check, so the footer leaves its loading
          // state even when the call was cancelled.
          if (more) {
            searchAdapter.loadMoreFail();
          }

          if (throwable instanceof IOException) {
            if ("Canceled".equals(throwable.getMessage())) {
              return;
            }
          }
          ToastUtils.show(SearchFragment.this.getActivity(), "网络异常：" + throwable.getMessage());
        }
      });
    }
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
  }


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    rootView = inflater.inflate(R.layout.search_view, container, false);

    searchInput = findView(R.id.searchTextView);

    searchRecycler = findView(R.id.recyclerview);

    searchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    searchAdapter = new QuickAdapter(null);
    searchAdapter.bindToRecyclerView(searchRecycler);
    searchAdapter.setEnableLoadMore(true);
    searchAdapter.setHeaderFooterEmpty(true, true);
    searchAdapter.disableLoadMoreIfNotFullPage();
    // The user list starts hidden because tab 0, the video grid, is selected first.
    searchRecycler.setVisibility(View.GONE);

    videoRecycler = findView(R.id.videorecylervidew);
    // Two columns, so the videos show in a grid.
    videoRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
    videoAdapter = new VideoQuickAdapter(null);
    videoAdapter.bindToRecyclerView(videoRecycler);
    videoAdapter.setEnableLoadMore(true);
    videoAdapter.setHeaderFooterEmpty(true, true);
    videoAdapter.disableLoadMoreIfNotFullPage();


     tabLayout = (TabLayout) findView(R.id.item_group);
    // The first tab is selected before the listener is added, so this selection does not trigger
    // onTabSelected or a load.
    tabLayout.getTabAt(0).select();
    tabLayout.setTabRippleColorResource(R.color.trans);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Shows the list for the chosen tab. For example, a search on tab 0 leaves
        // searchNeedsRefresh false, so switching to tab 1 loads users for that keyword once. Later
        // switches only toggle visibility.
        switch (tab.getPosition()) {
          case 0:
            searchRecycler.setVisibility(View.GONE);
            videoRecycler.setVisibility(View.VISIBLE);
            if (!videoNeedsRefresh) {
              videoNeedsRefresh = true;
              if (videoResults != null) {
                videoResults.clear();
              }

              loadVideoPage(0, false);
            }
            break;
          case 1:
            videoRecycler.setVisibility(View.GONE);
            searchRecycler.setVisibility(View.VISIBLE);
            if (!searchNeedsRefresh) {
              searchNeedsRefresh = true;
              if (searchResults != null) {
                searchResults.clear();
              }

              loadSearchPage(0, false);
            }
            break;


            default:
            break;
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });



    videoAdapter.setOnItemClickListener((adapter, view, position) -> {
      List<FeedVideoItem> results = adapter.getData();
      // ImmutableMap.of throws NullPointerException on a null value, so uid must have been set by
      // handleEvent before a video is clicked. The list passed is the adapter's current data,
      // which may be hot or keyword results.
      ImmutableMap<Object, Object> args = ImmutableMap.of("source", 3, "uid", uid, "list", results, "pos", position,"search",searchKeyword);
      EventBus.getDefault().post(new ActionEvent("userVideos", args));
    });
    videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // more is true, so the offset comes from videoResults.size() and the first argument is
        // ignored.
        loadVideoPage(0, true);
      }
    }, videoRecycler);

    searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The follow button is disabled while its request runs, so repeated taps cannot send
        // duplicate follows. Every other registered child of the row opens that user's profile.
        if (view.getId() == R.id.addFollow) {
            SearchRes obj = (SearchRes) adapter.getItem(position);
            final TextView v = view.findViewById(R.id.addFollow);
            // 跟随
            String uid = obj.uid;
            if(!uid.isEmpty()) {
              v.setEnabled(false);
              ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).follow(uid, "", "", 0L).enqueue(new Callback<Void>() {
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                  ToastUtils.show(getContext(), "网络异常，请稍后再试");
                  v.setEnabled(true);
                }

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                  if (response.isSuccessful()) {
                    // Setting follow to 1 keeps the followed style when the row is bound again.
                    // The button is restyled here right away and left disabled.
                    obj.follow = 1;
                    v.setBackgroundResource(R.drawable.list_item_task_normal_button_disable);
                    v.setText("已关注");
                    v.setTextColor(Color.rgb(128, 128, 128));
                  } else {
                    ToastUtils.show(getContext(), "网络异常，请稍后再试");
                    // A non-2xx response re-enables the button so the user can try again.
                    v.setEnabled(true);

                  }
                }
              });
            }
        } else {
          SearchRes obj = (SearchRes) adapter.getItem(position);

          EventBus.getDefault().post(new ActionEvent("profile", obj.uid));
        }


      }
    });

    searchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Loads the next page of users for the current keyword, with the offset taken from
        // searchResults.size().
        loadSearchPage(0,true);
      }
    },searchRecycler);


    findView(com.kwad.sdk.R.id.search_go_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        // Empty input does nothing. Both flags are cleared, then only the selected tab's flag is
        // set back to true and its first page is loaded. The other tab stays false until it is
        // selected.
        if (searchInput.getText().length() > 0) {
          //existed term
          searchKeyword = searchInput.getText().toString();

          videoNeedsRefresh=false;
          searchNeedsRefresh=false;
          if(tabLayout.getSelectedTabPosition()==0){
            videoNeedsRefresh=true;
            if (videoResults != null) {
              videoResults.clear();

            }
            loadVideoPage(0,false);
          }else{
            searchNeedsRefresh=true;
            if (searchResults != null) {
              searchResults.clear();

            }
            loadSearchPage(0, false);
          }
        }
      }
    });

    // Hides the keyboard, clears both offset lists and the input, and then calls notifyClosed. The
    // adapters keep their rows.
    findView(R.id.back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View vv = getActivity().getWindow().peekDecorView();
        if (null != vv) {
          imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);
        }

        if (searchResults != null) {
          searchResults.clear();
        }
        if (videoResults != null) {
          videoResults.clear();
        }
        searchInput.setText("");
        notifyClosed();
      }
    });

    searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Follows the same steps as the search button. It returns true for the search action even
        // when the input is empty, so the editor treats the action as handled. Any other action
        // returns false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

          if (searchInput.getText().length() > 0) {
            //existed term
            searchKeyword = searchInput.getText().toString();

            videoNeedsRefresh=false;
            searchNeedsRefresh=false;
            if(tabLayout.getSelectedTabPosition()==0){
              videoNeedsRefresh=true;
              if (videoResults != null) {
                videoResults.clear();

              }
              loadVideoPage(0,false);
            }else{
              searchNeedsRefresh=true;
              if (searchResults != null) {
                searchResults.clear();

              }
              loadSearchPage(0, false);
            }
          }


          return true;
        }

        return  false;
      }
    });

    // Runs on every view creation, so both lists have content before any keyword is entered.
    loadHotVideos();
    loadHotUsers();

    return rootView;
  }

  /**
   * The pos argument is overwritten with the offset: 0 for a first page, otherwise the size of
   * videoResults. This matches loadSearchPage, except that the final request argument is 1 instead
   * of 0 and the keyboard is not hidden.
   */
  public final void loadVideoPage(int pos, boolean more) {
    boolean reset = true;

    reset = !more; // true:表示第一页。false: 表示更多
    pos = reset ? 0 : (videoResults == null ? 0 : videoResults.size());

    Call<List<FeedVideoItem>> call = ApiClient
            .getRetrofit()
            .create(UgcVideoServiceBackend.class)
            .searchvideoList(DeviceInfo.getUuid(getContext()), searchKeyword, pos, 10,1);
    if (call != null) {
      boolean finalReset = reset;
      call.enqueue(new ApiCallback<List<FeedVideoItem>>(getActivity()) {
        @Override
        public void onResponse(Call<List<FeedVideoItem>> call, Response<List<FeedVideoItem>> response) {

          if (response.isSuccessful() && response.body() != null) {
            if (finalReset) {
              videoResults = new LinkedList<>();
            } else {
              if (videoResults == null) {
                videoResults = new LinkedList<>();
              }
            }
            videoResults.addAll(response.body());
            if (finalReset) {
              videoAdapter.setNewData(response.body());
            } else {
              // 加载下一页
              videoAdapter.addData(response.body());
            }

            // Uses the same paging rule as the user list: fewer than 10 items ends paging, and
            // exactly 10 allows another page.
            if (more) {
              if (response.body().isEmpty() || (response.body().size() < 10)) {
                // 加载完了
                videoAdapter.loadMoreEnd();
              } else {
                videoAdapter.loadMoreComplete();
              }
            }

            // 检查是空的
            if (videoResults.isEmpty()) {
              videoAdapter.setEmptyView(R.layout.user_item_empty);
            }
          } else {


            if (more) {
              videoAdapter.loadMoreFail();
            }

            ToastUtils.show(SearchFragment.this.getActivity(), "网络异常：" + response.message());
          }
        }

        @Override
        public void onFailure(Call<List<FeedVideoItem>> call, Throwable throwable) {

          if (more) {
            videoAdapter.loadMoreFail();
          }

          if (throwable instanceof IOException) {
            if ("Canceled".equals(throwable.getMessage())) {
              return;
            }
          }
          ToastUtils.show(SearchFragment.this.getActivity(), "网络异常：" + throwable.getMessage());
        }
      });
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // The status bar is set again only when the fragment becomes visible.
    if (!hidden) {
      restoreStatusBar();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    restoreStatusBar(); // 重新设置状态栏
  }

  /**
   * Binds each SearchRes to a suggest_item row and registers the child views whose clicks reach
   * the fragment's onItemChildClick handler.
   */
  public  static final class QuickAdapter extends BaseQuickAdapter<SearchRes, BaseViewHolder> {
    public QuickAdapter(List<SearchRes> data) {
      super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchRes item) {

      CircleImageView iv_head = helper.getView(R.id.iv_head);
      TextView btn_follow = helper.getView(R.id.addFollow);
      // The avatar is loaded only when its URL is not empty.
      if(!item.avatar.isEmpty()) {
        ApiClient.getImageLoader().load(item.avatar).into(iv_head);
      }

      helper.setText(R.id.tv_uid, "用户ID:" + item.uid);
      helper.setText(R.id.tv_nickname,item.author );
      helper.setText(R.id.tv_followers,"粉丝数:"+item.followers);
      // follow equal to 0 shows an enabled "+ 关注" button. Any other value shows a disabled "已关注"
      // button, which matches what the click handler sets after a successful follow.
      if(item.follow==0){

        btn_follow.setBackgroundResource(R.drawable.list_item_task_normal_button_enable);
        btn_follow.setText("+ 关注");
        btn_follow.setTextColor(Color.rgb(255, 255, 255));
        btn_follow.setEnabled(true);
      }else{
        btn_follow.setBackgroundResource(R.drawable.list_item_task_normal_button_disable);
        btn_follow.setText("已关注");
        btn_follow.setTextColor(Color.rgb(128, 128, 128));
        btn_follow.setEnabled(false);

      }
      //添加子项点事件的监听
      helper.addOnClickListener(R.id.iv_head);
      helper.addOnClickListener(R.id.tv_nickname);
      helper.addOnClickListener(R.id.tv_uid);
      helper.addOnClickListener(R.id.tv_followers);
      // Registering addFollow sends its taps to the follow branch of the fragment's child click
      // handler. The other four views lead to the profile event.
      helper.addOnClickListener(R.id.addFollow);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
      // The constructor passes no layout id, so the row layout is supplied here.
      return createBaseViewHolder(parent, R.layout.suggest_item);
    }
  }

  /**
   * Binds each FeedVideoItem to a list_item_search_video grid cell with its cover image, avatar
   * and like count.
   */
  public  static final class VideoQuickAdapter extends BaseQuickAdapter<FeedVideoItem, BaseViewHolder> {
    public VideoQuickAdapter(List<FeedVideoItem> data) {
      super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, FeedVideoItem item) {

      // Strings.isNullOrEmpty skips both null and empty URLs.
      if (!Strings.isNullOrEmpty(item.img)) {
        ImageView iv = helper.getView(com.kwad.sdk.R.id.image);
        ApiClient.getImageLoader().load(item.img).into(iv);
      }

      if (!Strings.isNullOrEmpty(item.avatar)) {
        ImageView iv = helper.getView(R.id.avatar);
        ApiClient.getImageLoader().load(item.avatar).into(iv);
      }
      // 设置这个视频的点赞数
      int stars = Integer.valueOf(item.stars);
      // Integer.valueOf throws NumberFormatException if stars is not a decimal integer. A positive
      // count is formatted by CommentFormat.formatLargeCount, while zero or a negative count shows
      // the fixed text "666".
      if (stars > 0) {
        String text = CommentFormat.formatLargeCount(stars);
        helper.setText(R.id.count, text);
      } else {
        helper.setText(R.id.count, "666");
      }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Overridden for the same reason as in QuickAdapter: the constructor gives no layout, so the
      // grid cell layout is set here.
      return createBaseViewHolder(parent, R.layout.list_item_search_video);
    }
  }
}
