/*
 * Shows the signed-in user's message centre: a menu of four categories (likes, follows, comments,
 * system notices) with unread badges, and a paged list for whichever category is opened. The
 * fragment receives the user id through handleEvent, which fetches unread counts into the badges.
 * Tapping a category hides the menu, shows the RecyclerView and calls loadMessageList, which
 * requests pages of ten from the backend and feeds both the adapter and the messages mirror. Row
 * taps are routed back through onItemChildClick to follow a user, open a video or profile, or act
 * on a system notice via EventBus. The back button first returns from a list to the menu, and only
 * from the menu closes the fragment.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.obbevel.mygold.comment.CircleImageView;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.service.FeedVideoItem;
import com.obbevel.mygold.service.MessageServiceBackend;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.StatusBarUtils;
import com.obbevel.mygold.utils.ToastUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageFragment extends BaseFragment {
    /**
     * Set from handleEvent's first argument; it is packed into createTriple and passed as "uid"
     * when a video is opened.
     */
    public String userId;
    public RecyclerView recyclerView;
    public QuickAdapter adapter;
    public LinearLayout buttonList;
    public TextView titleView, likeCountView, followCountView, commentCountView, systemCountView;
    /**
     * Category currently shown (1 to 4, as in loadMessageList); the load-more listener reuses it
     * to request the next page of the same list.
     */
    public int msgType;
    public boolean loadingMore = false;
    public View rootView;

    /**
     * Mirror of every row loaded for the open category; its size is the offset of the next page,
     * and the back button clears it so the next category starts again at offset 0.
     */
    public List<MessageServiceBackend.MessageRes> messages;

    @Override
    public ObjectTriple createTriple() {
        // Only the first slot is filled, carrying the current user id.
        ObjectTriple t = new ObjectTriple();
        t.first = userId;
        return t;
    }

    public void showStatusBar() {
        // A hidden fragment must not change the window, since another screen is on top.
        if (isHidden()) {
            return;
        }
        // Dark status bar icons, and leaving full-screen mode so the status bar is visible over
        // this screen.
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), true);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Fetches all four unread counts in one request and shows each non-zero count on its badge; a
     * zero count leaves that badge as it was.
     */
    public final void loadUnreadCounts() {
        MessageServiceBackend backend = ApiClient.getRetrofit().create(MessageServiceBackend.class);
        Call<MessageServiceBackend.info> call = backend.getall();
        if (call != null) {
            call.enqueue(new ApiCallback<MessageServiceBackend.info>(getActivity()) {
                @Override
                public void onFailure(Call<MessageServiceBackend.info> call, Throwable t) {
                    // A cancelled call reports an IOException with message "Canceled"; it is
                    // dropped silently rather than shown as a network error.
                    if (t instanceof IOException) {
                        if ("Canceled".equals(t.getMessage())) {
                            return;
                        }
                    }
                    ToastUtils.show(getActivity(), "网络异常：" + t.getMessage());
                }

                @Override
                public void onResponse(Call<MessageServiceBackend.info> call, Response<MessageServiceBackend.info> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        MessageServiceBackend.info info = response.body();
                        // Each badge is only made visible here; the category click handlers hide
                        // it again once its list is opened.
                        if (info.likecount > 0) {
                            likeCountView.setText(info.likecount + "");
                            likeCountView.setVisibility(View.VISIBLE);
                        }

                        if (info.followcount > 0) {
                            followCountView.setText(info.followcount + "");
                            followCountView.setVisibility(View.VISIBLE);
                        }

                        if (info.commentcount > 0) {
                            commentCountView.setText(info.commentcount + "");
                            commentCountView.setVisibility(View.VISIBLE);
                        }

                        if (info.systemcount > 0) {
                            systemCountView.setText(info.systemcount + "");
                            systemCountView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.show(getActivity(), "网络异常：" + response.message());
                    }
                }
            });
        }
    }

    /**
     * Loads one page of up to ten rows of the given type; loadMore true appends after the rows
     * already held, false restarts from offset 0.
     */
    public final void loadMessageList(final boolean loadMore, final int type) {
        if (loadMore && !loadingMore) {
            loadingMore = true;
        }

        boolean refresh = false;
        if (!loadMore) {
            refresh = true;
            loadingMore = false;
        }

        Call<List<MessageServiceBackend.MessageRes>> call = null;
        int currSize = messages == null ? 0 : messages.size();
        // Worked example: with 20 rows already in messages and loadMore true, offset is 20 and the
        // request asks for rows 20 to 29; with loadMore false it is 0 whatever the list size.
        int offset = refresh ? 0 : currSize;

        // type: 1 likes, 2 follows, 3 comments, 4 system notices
        if (type == 1) {
            call = ApiClient.getRetrofit().create(MessageServiceBackend.class).getlikelist(offset, 10);
        } else if (type == 2) {
            call = ApiClient.getRetrofit().create(MessageServiceBackend.class).getfollowlist(offset, 10);
        } else if (type == 3) {
            call = ApiClient.getRetrofit().create(MessageServiceBackend.class).getcommentlist(offset, 10);
        } else if (type == 4) {
            call = ApiClient.getRetrofit().create(MessageServiceBackend.class).getsystemlist(offset, 10);
        }

        // An unknown type leaves call null, so nothing is requested and no adapter callback fires.
        if (call != null) {
            call.enqueue(new ApiCallback<List<MessageServiceBackend.MessageRes>>(getActivity()) {
                @Override
                public void onFailure(Call<List<MessageServiceBackend.MessageRes>> call, Throwable t) {
                    // The adapter's load-more footer must be told the page failed so it can offer
                    // a retry; a refresh has no footer state to reset.
                    if (loadMore) {
                        adapter.loadMoreFail();
                    }

                    if (t instanceof IOException) {
                        if ("Canceled".equals(t.getMessage())) {
                            return;
                        }
                    }
                    ToastUtils.show(getActivity(), "网络异常：" + t.getMessage());
                }

                @Override
                public void onResponse(Call<List<MessageServiceBackend.MessageRes>> call, Response<List<MessageServiceBackend.MessageRes>> response) {
                    if (response.isSuccessful() && response.body() != null) {

                        if (messages == null) {
                            messages = new LinkedList<>();
                        }

                        // The first page replaces the adapter's data; later pages are appended so
                        // existing rows keep their positions.
                        if (messages.size() == 0) {
                            adapter.setNewData(response.body());
                        } else {
                            adapter.addData(response.body());
                        }
                        // Kept after the adapter update so the size-based offset in the next call
                        // counts this page too.
                        messages.addAll(response.body());

                        if (loadMore) {
                            // A full page of ten means more may exist; a shorter or empty page
                            // ends paging, e.g. 7 rows returned calls loadMoreEnd and the footer
                            // shows no more data.
                            if (!response.body().isEmpty() && response.body().size() >= 10) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }

                        // Only when nothing at all has been loaded is the empty layout shown.
                        if (messages.isEmpty()) {
                            adapter.setEmptyView(R.layout.user_item_empty);
                        }
                    } else {
                        if (loadMore) {
                            adapter.loadMoreFail();
                        }
                        ToastUtils.show(getActivity(), "网络异常：" + response.message());
                    }
                }
            });
        }
    }

    /**
     * Guards the network call so a result is not requested for an activity that is finishing or
     * already destroyed.
     */
    public final void loadDataIfActive() {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            loadUnreadCounts();
        }
    }

    @Override
    public void handleEvent(Object arg0, Object arg1, Object arg2) {
        // The event's first argument must be a String user id; any other type throws
        // ClassCastException here.
        userId = (String) arg0;
        loadDataIfActive();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is created with no category chosen: the list stays hidden until a menu button
        // is tapped.
        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        recyclerView = findView(R.id.messagelist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with null data; the adapter is filled by loadMessageList.
        adapter = new QuickAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEnableLoadMore(true);
        // Keeps header and footer visible even while the empty view is shown.
        adapter.setHeaderFooterEmpty(true, true);
        // Stops load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        recyclerView.setVisibility(View.GONE);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                          @Override
                                          public void onLoadMoreRequested() {
                                              // Fired by the adapter when the user scrolls to the
                                              // end; it fetches the next page of the category in
                                              // msgType.
                                              loadMessageList(true, msgType);
                                          }
                                      }
                , recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every clickable child of a row (registered in convert) lands here, so the view
                // id decides the action.
                final MessageServiceBackend.MessageRes res = (MessageServiceBackend.MessageRes) adapter.getItem(position);
                // System notices take no other action: only a notice with state 1 posts a "my"
                // event carrying its date and is removed from the list, and any other tap on a
                // type 4 row is ignored.
                if (res.type == 4) {
                    if (res.state == 1) {
                        EventBus.getDefault().post(new ActionEvent("my", true, res.date));
                        adapter.remove(position);
                    }
                    return;
                }

                if (view.getId() == R.id.addFollow) {
                    final TextView textView = view.findViewById(R.id.addFollow);

                    // The button is disabled before the request so repeated taps cannot send
                    // duplicate follow calls; both failure paths re-enable it.
                    if (!res.uid.isEmpty()) {
                        textView.setEnabled(false);
                        ApiClient.getRetrofit().create(UgcVideoServiceBackend.class)
                                .follow(res.uid, "", "", 0L)
                                .enqueue(new Callback<Void>() {
                                    @Override
                                    public void onFailure(Call<Void> call, Throwable t) {
                                        ToastUtils.show(getContext(), "网络异常，请稍后再试");
                                        textView.setEnabled(true);
                                    }

                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response) {
                                        // On success the button keeps its disabled state and takes
                                        // on the same look that convert() gives an
                                        // already-followed row, and the item is marked followed.
                                        if (response.isSuccessful()) {
                                            res.follow = 1;
                                            textView.setBackgroundResource(R.drawable.list_item_task_normal_button_disable);
                                            textView.setText("已关注");
                                            textView.setTextColor(Color.rgb(128, 128, 128));
                                        } else {
                                            ToastUtils.show(getContext(), "网络异常，请稍后再试");
                                            textView.setEnabled(true);
                                        }
                                    }
                                });
                    }
                } else if (view.getId() == R.id.iv_video) {
                    // Builds a one-item video list from the row's "to" fields (the video owner's
                    // id, name and avatar) and the video's own fields.
                    List<FeedVideoItem> list = new LinkedList<>();
                    FeedVideoItem item = new FeedVideoItem();
                    item.author = res.toauthor;
                    item.avatar = res.toavatar;
                    item.comment = res.comment;
                    item.duration = res.duration;
                    item.key = res.key;
                    item.uid = res.touid;
                    item.rid = res.rid;
                    item.img = res.img;
                    item.sImg = res.sImg;
                    item.stars = res.stars;
                    item.follow = res.follow;
                    item.like = res.like;
                    item.video = res.video;
                    item.title = res.title;
                    list.add(item);
                    // Source 3 and the tapped row's adapter position go with the list so the
                    // receiver knows where the request came from.
                    EventBus.getDefault().post(new ActionEvent("userVideos", ImmutableMap.of("source", 3, "uid", userId, "list", list, "pos", position, "search", "")));
                } else {
                    // Taps on the avatar, nickname, description or date open the profile of the
                    // user who sent the message.
                    EventBus.getDefault().post(new ActionEvent("profile", res.uid));
                }
            }
        });

        ImageButton back = (ImageButton) findView(R.id.back);
        buttonList = (LinearLayout) findView(R.id.buttonlist);
        titleView = (TextView) findView(R.id.title);

        RelativeLayout button1 = (RelativeLayout) findView(R.id.likelayout);
        RelativeLayout button2 = (RelativeLayout) findView(R.id.followlayout);
        RelativeLayout button3 = (RelativeLayout) findView(R.id.commentlayout);
        RelativeLayout button4 = (RelativeLayout) findView(R.id.messagelayout);

        likeCountView = (TextView) findView(R.id.like);
        followCountView = (TextView) findView(R.id.follow);
        commentCountView = (TextView) findView(R.id.comment);
        systemCountView = (TextView) findView(R.id.system);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Two-level back: from an open list (menu hidden) it returns to the category menu;
                // from the menu it closes the fragment.
                if (buttonList.getVisibility() == View.GONE) {
                    titleView.setText("消息");
                    buttonList.setVisibility(View.VISIBLE);
                    // Resets paging before the list is emptied, and the emptied list is handed to
                    // the adapter so the old rows disappear.
                    loadingMore = false;
                    if (messages != null) {
                        messages.clear();
                    }
                    adapter.setNewData(messages);
                } else {
                    notifyClosed();
                }
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Each category button follows the same steps: retitle, swap the menu for the
                // list, record the type, clear that badge as read, then load. This one opens
                // likes.
                titleView.setText("点赞");
                buttonList.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                msgType = 1;
                likeCountView.setVisibility(View.GONE);
                // Called with loadMore true, so the offset comes from messages, which is empty
                // after a back press and therefore 0.
                loadMessageList(true, msgType);
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Opens the follow notifications, type 2.
                titleView.setText("关注");
                buttonList.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                msgType = 2;
                followCountView.setVisibility(View.GONE);
                loadMessageList(true, msgType);
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Opens the comment notifications, type 3.
                titleView.setText("评论");
                buttonList.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                msgType = 3;
                commentCountView.setVisibility(View.GONE);
                loadMessageList(true, msgType);
            }
        });

        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Opens the system notices, type 4.
                titleView.setText("系统通知");
                buttonList.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                msgType = 4;
                systemCountView.setVisibility(View.GONE);
                loadMessageList(true, msgType);
            }
        });
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status bar style each time the fragment is shown again, since other
        // screens may have changed it.
        if (!hidden) {
            showStatusBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same as when unhidden: reapply the status bar style on return.
        showStatusBar();
    }

    /**
     * Binds MessageRes rows to list_message_item; the row layout is the same for every type, and
     * the type only switches which parts are shown.
     */
    public static final class QuickAdapter extends BaseQuickAdapter<MessageServiceBackend.MessageRes, BaseViewHolder> {
        public QuickAdapter(List<MessageServiceBackend.MessageRes> data) {
            super(data);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the single default layout regardless of viewType.
            return createBaseViewHolder(parent, R.layout.list_message_item);
        }

        @Override
        public void convert(BaseViewHolder helper, MessageServiceBackend.MessageRes item) {
            CircleImageView headView = helper.getView(R.id.iv_head);
            TextView addFollow = helper.getView(R.id.addFollow);

            // Images load only when a URL is present; an empty avatar or thumbnail string skips
            // the load.
            if (!item.avatar.isEmpty()) {
                ApiClient.getImageLoader().load(item.avatar).into(headView);
            }
            CircleImageView videoView = helper.getView(R.id.iv_video);
            if (!item.sImg.isEmpty()) {
                ApiClient.getImageLoader().load(item.sImg).into(videoView);
            }
            helper.setText(R.id.tv_nickname, item.author);

            // Likes and comments show the video thumbnail; follows show the follow button; system
            // notices show neither and use the message's own content as the description.
            if (item.type == 1) {
                videoView.setVisibility(View.VISIBLE);
                addFollow.setVisibility(View.GONE);
                helper.setText(R.id.tv_desc, "点赞了你的作品");
            } else if (item.type == 2) {
                videoView.setVisibility(View.GONE);
                addFollow.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_desc, "关注了你");
                // follow 0 gives an enabled "+ follow" button; any other value shows the disabled
                // followed look that the follow callback also applies on success.
                if (item.follow == 0) {
                    addFollow.setBackgroundResource(R.drawable.list_item_task_normal_button_enable);
                    addFollow.setText("+ 关注");
                    addFollow.setTextColor(Color.rgb(255, 255, 255));
                    addFollow.setEnabled(true);
                } else {
                    addFollow.setBackgroundResource(R.drawable.list_item_task_normal_button_disable);
                    addFollow.setText("已关注");
                    addFollow.setTextColor(Color.rgb(128, 128, 128));
                    addFollow.setEnabled(false);
                }
            } else if (item.type == 3) {
                videoView.setVisibility(View.VISIBLE);
                addFollow.setVisibility(View.GONE);
                helper.setText(R.id.tv_desc, "评论了你的作品");
            } else if (item.type == 4) {
                videoView.setVisibility(View.GONE);
                addFollow.setVisibility(View.GONE);
                helper.setText(R.id.tv_desc, item.content);
            }

            helper.setText(R.id.tv_date, item.date);
            // Registers each child so its taps reach onItemChildClick, which tells them apart by
            // view id.
            helper.addOnClickListener(R.id.iv_head);
            helper.addOnClickListener(R.id.tv_nickname);
            helper.addOnClickListener(R.id.tv_desc);
            helper.addOnClickListener(R.id.tv_date);
            helper.addOnClickListener(R.id.addFollow);
            helper.addOnClickListener(R.id.iv_video);
        }
    }
}
