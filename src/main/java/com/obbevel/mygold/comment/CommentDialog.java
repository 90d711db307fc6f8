/*
 * Shows a bottom sheet with a paged list of comments for one target, and lets the user expand
 * replies, like or unlike a comment, post a comment or reply, and send feedback. initViews builds
 * the adapter. loadComments then fetches pages of 10 top-level comments through Retrofit and puts
 * an index-3 "more replies" row after each comment that has replies. Tapping that row calls
 * loadChildComments, which inserts the replies in front of it. comments is kept aligned with the
 * adapter rows, topComments and moreComments sizes serve as paging offsets, and replyPosition is
 * shared between the click handlers and the async callbacks. targetId, sourceId and, optionally, a
 * pre-filled comments list must be set before the view is created.
 */
package com.obbevel.mygold.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.service.CommentItem;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.ToastUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields are public so callers can fill targetId, sourceId and comments before the dialog is
 * shown. All list and position state lives on this instance and is changed from click handlers and
 * network callbacks.
 */
public class CommentDialog extends BaseBottomSheetDialog {
    public View rootView;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.note)
    public RelativeLayout note;

    /**
     * Used as the id for getCommentList and as videoId for the input dialog. sourceId goes out as
     * replyToName and in profile events.
     */
    public String targetId;
    public String sourceId;
    public QuickAdapter adapter;
    public boolean loadingMore = false;
    /**
     * True once the list holds any row. Together with topComments being null, it stops paging at
     * the start of loadComments.
     */
    public boolean hasComments = false;

    public CommentItem selectedItem;

    public CommentInputDialog replyDialog;
    /**
     * Adapter index where a sent reply or a fetched page of child replies is inserted. Zero means
     * the top of the list.
     */
    public int replyPosition = 0;
    /**
     * Id of the comment whose replies were last expanded. Switching to a different parent clears
     * moreComments, so the reply offset restarts at 0.
     */
    public int selectedParentId = 0;

    /**
     * Top-level comments exactly as received from the server, without placeholder rows. Its size
     * is the offset of the next page.
     */
    public List<CommentItem> topComments;
    /**
     * Rows built from the latest page only, including placeholder rows. It is rebuilt on every
     * response.
     */
    public List<CommentItem> childComments;
    /**
     * Replies loaded for selectedParentId. Its size is the start offset of the next reply request.
     */
    public List<CommentItem> moreComments;
    /**
     * Should mirror the adapter rows index for index, because inserts and removals are applied to
     * both at the same positions.
     */
    public List<CommentItem> comments;

    /**
     * Maps each CommentItem's index field to a row layout: 0 for top-level comments, 1 and 2 for
     * child rows, 3 for the "more replies" row.
     */
    public static final class QuickAdapter extends BaseQuickAdapter<CommentItem, BaseViewHolder> {
        public QuickAdapter(List<CommentItem> comments) {
            super(comments);

            setMultiTypeDelegate(new MultiTypeDelegate<CommentItem>() {
                @Override
                public int getItemType(final CommentItem data) {
                    // The item's own index is used directly as the view type, so it must be one of
                    // the four registered values.
                    return data.index;
                }
            });

            getMultiTypeDelegate().registerItemType(0, R.layout.item_comment)
                    .registerItemType(1, R.layout.item_comment_child)
                    .registerItemType(2, R.layout.item_comment_child)
                    .registerItemType(3, R.layout.item_comment_new_more);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, CommentItem commentItem) {
            // The view type equals item.index through the delegate above, so cases 0 to 2 share
            // one binding path.
            switch (baseViewHolder.getItemViewType()) {
                case 0: // comment rows
                case 1:
                case 2:
                    CircleImageView avatar = baseViewHolder.getView(R.id.iv_head);
                    // fromavatar must be non-null. An empty string skips image loading for this
                    // row.
                    if (!commentItem.fromavatar.isEmpty()) {
                        ApiClient.getImageLoader().load(commentItem.fromavatar).into(avatar);
                    }

                    // Only index-2 rows show the reply-to group. They also make the target
                    // nickname clickable, and the click listener turns that click into a profile
                    // event for touid.
                    if (commentItem.index == 2) {
                        baseViewHolder.setText(R.id.tv_tonickname, commentItem.tonickname);
                        baseViewHolder.setVisible(R.id.replygroup, true);
                        baseViewHolder.addOnClickListener(R.id.tv_tonickname);
                    }
                    baseViewHolder.setText(R.id.tv_nickname, commentItem.fromnickname);
                    baseViewHolder.setText(R.id.tv_content, commentItem.comment);

                    // stars is a numeric string. Null, empty, zero or negative shows a blank
                    // count, and a positive value goes through formatLargeCount. A non-numeric
                    // value makes Integer.valueOf throw.
                    if (!Strings.isNullOrEmpty(commentItem.stars)) {
                        int stars = Integer.valueOf(commentItem.stars);
                        if (stars > 0) {
                            baseViewHolder.setText(R.id.tv_likecount, CommentFormat.formatLargeCount(stars));
                        } else {
                            baseViewHolder.setText(R.id.tv_likecount, "");
                        }
                    } else {
                        baseViewHolder.setText(R.id.tv_likecount, "");
                    }
                    String dateText = "";
                    // The date is parsed as a wall-clock time in GMT+8 and turned into relative
                    // text. Any parse failure, including a null date, leaves the time label empty
                    // instead of breaking the bind.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
                    df.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                    try{
                        Date d = df.parse(commentItem.date);
                        long v = d.getTime();
                        dateText = CommentFormat.formatTimeAgo(v);
                    } catch (Exception ignored) {
                    }

                    IconFontTextView likeState = baseViewHolder.getView(R.id.likestate);
                    // like == 1 means liked. The icon's checked flag is what the like click
                    // handler reads and toggles, so it must be set on every bind.
                    if (commentItem.like == 1) {
                        likeState.checked = true;
                        likeState.setTextColor(Color.rgb(0xFE,0x2D,0x56));
                        baseViewHolder.setTextColor(R.id.tv_likecount, Color.rgb(0xFE,0x2D,0x56));
                    } else {
                        likeState.checked = false;
                        likeState.setTextColor(Color.rgb(0xDC,0xDC,0xDE));
                        baseViewHolder.setTextColor(R.id.tv_likecount, Color.rgb(0xDC,0xDC,0xDE));
                    }
                    baseViewHolder.setText(R.id.tv_time, dateText);
                    // The click ids registered here are dispatched by the OnItemChildClickListener
                    // set in initViews.
                    baseViewHolder.addOnClickListener(R.id.iv_head);
                    baseViewHolder.addOnClickListener(R.id.tv_nickname);
                    baseViewHolder.addOnClickListener(R.id.likelayout);
                    baseViewHolder.addOnClickListener(R.id.tv_content);
                    baseViewHolder.addOnClickListener(R.id.tv_time);
                    baseViewHolder.addOnClickListener(R.id.tv_reply);
                    break;
                case 3: // "more replies" row
                    // The placeholder row exposes only more_group, which triggers loading that
                    // comment's replies.
                    baseViewHolder.addOnClickListener(R.id.more_group);
                    break;
            }
        }
    }

    @Override
    public int getPeekHeight() {
        // The sheet peeks at screen height minus 500 pixels. For example, a 2000 px tall screen
        // peeks at 1500 px.
        return getResources().getDisplayMetrics().heightPixels - 500;
    }

    /**
     * Must run after ButterKnife.bind, because it uses recyclerView, tvTitle and note.
     */
    public final void initViews() {
        ImageView ivCancel = rootView.findViewById(R.id.iv_close);
        ImageView ivApply = rootView.findViewById(R.id.iv_report);
        TextView tvReport = rootView.findViewById(R.id.tv_report);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new QuickAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setHeaderFooterEmpty(true, true);
        // Keeps load-more from firing while the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(R.layout.list_item_empty);

        // Resets reply and paging state so a reused dialog inserts at the top and fetches replies
        // from offset 0. comments itself is not cleared, so a pre-filled list survives.
        replyPosition = 0;
        selectedParentId = 0;
        if (topComments != null) {
            topComments.clear();
        }

        if (childComments != null) {
            childComments.clear();
        }

        if (moreComments != null) {
            moreComments.clear();
        }

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentItem item = (CommentItem)adapter.getItem(position);
                // An avatar tap closes the sheet and posts a profile ActionEvent for the comment
                // author. The next check is a separate if, but an avatar id matches none of its
                // branches.
                if (view.getId() == R.id.iv_head) {
                    dismiss();
                    EventBus.getDefault().post(new ActionEvent("profile", item.fromuid, sourceId, targetId));
                }
                if (view.getId() == R.id.tv_tonickname) {
                    dismiss();
                    EventBus.getDefault().post(new ActionEvent("profile", item.touid, sourceId, targetId));
                } else if (view.getId() == R.id.tv_content ||
                        view.getId() == R.id.tv_nickname ||
                        view.getId() == R.id.tv_time ||
                        view.getId() == R.id.tv_reply) {
                    // The reply goes directly below the tapped row. For example, tapping row 3
                    // inserts the sent reply at 4.
                    replyPosition = position + 1;
                    // The input dialog is created once and reused. Its listener is attached only
                    // here at creation, so whichever opener creates it first decides which
                    // listener handles later sends.
                    if (replyDialog == null) {
                        replyDialog = new CommentInputDialog(getActivity());
                        Window window = replyDialog.getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        replyDialog.setListener(new CommentInputDialog.OnCommentSentListener() {
                            @Override
                            public void onCommentSent(CommentItem commentItem) {
                                // Items with state 4 are not inserted into the list.
                                if (commentItem.state != 4) {
                                    if (comments == null) {
                                        comments = new LinkedList<>();
                                    }
                                    // The new title count is the local row count plus one, not a
                                    // server total. For example, 12 rows (placeholders included)
                                    // make the title show 13.
                                    int count = comments.size()+1;
                                    commentItem.count = String.valueOf(count);
                                    tvTitle.setText(CommentFormat.formatLargeCount(count)+"条评论");
                                    hasComments = true;
                                    // Items with index > 0 go in at replyPosition and top-level
                                    // items at 0. The same index is used for comments and the
                                    // adapter so the two stay aligned.
                                    if (commentItem.index > 0) {
                                        comments.add(replyPosition, commentItem);
                                        hasComments = true;
                                        adapter.addData(replyPosition, commentItem);
                                        recyclerView.scrollToPosition(replyPosition);
                                    } else {
                                        comments.add(0, commentItem);
                                        hasComments = true;
                                        adapter.addData(0, commentItem);
                                        recyclerView.scrollToPosition(0);
                                    }
                                }
                            }
                        });
                    }
                    // replyId gets the author uid. userId gets rowid when it is set; an empty
                    // string or "0" counts as unset and falls back to the comment id. rowid must
                    // be non-null.
                    replyDialog.replyId = item.fromuid;
                    if (item.rowid.equals("") || item.rowid.equals("0")) {
                        replyDialog.userId = item.id;
                    } else {
                        replyDialog.userId = item.rowid;
                    }
                    replyDialog.videoId = targetId;
                    replyDialog.replyToName = sourceId;
                    // Replying to a child row (index 1 or 2) sends type 2. Replying to any other
                    // row sends type 1.
                    if (item.index == 1 || item.index == 2) {
                        replyDialog.type = 2;
                    } else {
                        replyDialog.type = 1;
                    }
                    replyDialog.index = 0;
                    // The hint is the reply prefix followed by the author's nickname.
                    String brief = "回复 @" + item.fromnickname + "：";
                    replyDialog.setHint(brief);
                    replyDialog.show();
                } else if (view.getId() == R.id.more_group) {
                    // Expanding a different parent clears the fetched replies, so the offset
                    // restarts at 0. Tapping the same parent again keeps the offset and fetches
                    // the next page. item.id must parse as an int.
                    if (selectedParentId != Integer.parseInt(item.id)) {
                        if (moreComments != null) {
                            moreComments.clear();
                        }
                    }
                    selectedParentId = Integer.parseInt(item.id);
                    // The placeholder row's own position, so replies are inserted in front of it
                    // and push it down.
                    replyPosition = position;
                    loadChildComments(item.id);
                } else if (view.getId() == R.id.likelayout) { // 点赞动作
                    // The like toggle is optimistic: the icon, count and item change first, then
                    // the request is sent. A failed request only shows a toast and does not revert
                    // the change.
                    IconFontTextView likeState = view.findViewById(R.id.likestate);
                    TextView likeCount = view.findViewById(R.id.tv_likecount);
                    selectedItem = (CommentItem)adapter.getItem(position);
                    // The count is clamped at 0 before toggling. For example, "5" becomes 4 on
                    // unlike and 6 on like.
                    int stars = Strings.isNullOrEmpty(selectedItem.stars) ? 0 : Integer.valueOf(selectedItem.stars);
                    if (stars < 0) {
                        stars = 0;
                    }
                    if (likeState.checked) {
                        likeState.checked = false;
                        selectedItem.like = 0;
                        stars = stars -1;
                        likeCount.setText(CommentFormat.formatLargeCount(stars));
                        likeState.setTextColor(Color.rgb(0xDC,0xDC,0xDE));
                        likeCount.setTextColor(Color.rgb(0xDC,0xDC,0xDE));
                        ApiClient.getRetrofit().create(UgcVideoServiceBackend.class)
                                .unLike(selectedItem.id,"",0L)
                                .enqueue(new Callback<Void>() {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response) {
                                        if (!response.isSuccessful()) {
                                            ToastUtils.show(getContext(), "网络异常，请稍后再试");
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<Void> call, Throwable t) {
                                        ToastUtils.show(getContext(), "网络异常，请稍后再试");
                                    }
                                });
                    } else {
                        likeState.checked = true;
                        selectedItem.like = 1;
                        stars = stars + 1;
                        likeCount.setText(CommentFormat.formatLargeCount(stars));
                        likeCount.setTextColor(Color.rgb(0xFE,0x2D,0x56));
                        likeState.setTextColor(Color.rgb(0xFE,0x2D,0x56));
                        ApiClient.getRetrofit().create(UgcVideoServiceBackend.class)
                                .like(selectedItem.id,"",0L)
                                .enqueue(new Callback<Void>() {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response) {
                                        if (!response.isSuccessful()) {
                                            ToastUtils.show(getContext(), "网络异常，请稍后再试");
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<Void> call, Throwable t) {
                                        ToastUtils.show(getContext(), "网络异常，请稍后再试");
                                    }
                                });
                    }
                    // The new count is written back so a later rebind of this row shows it.
                    selectedItem.stars = String.valueOf(stars);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request asks for the next page of top-level comments.
                loadComments(0, true);
            }
        }, recyclerView);

        // At this point hasComments reflects only a list handed in before display.
        if (comments != null && comments.size() > 0) {
            hasComments = true;
        } else {
            hasComments = false;
        }

        // An empty list triggers the first fetch. A pre-filled list sets the title from its first
        // item's count, which must be numeric, and makes no request.
        if (comments == null || comments.isEmpty()) {
            loadComments(0, true);
        } else {
            CommentItem item = comments.get(0);
            tvTitle.setText(CommentFormat.formatLargeCount(Integer.valueOf(item.count))+"条评论");
            adapter.addData(comments);
        }

        ivCancel.setOnClickListener(v -> dismiss());

        tvReport.setOnClickListener(v -> {
            showFeedbackDialog();
        });

        ivApply.setOnClickListener(v -> {
            showFeedbackDialog();
        });

        // The note bar opens the input dialog for a new top-level comment: replyId and userId are
        // "0", type 0, index 0.
        note.setOnClickListener(v -> {
            replyPosition = 0;
            if (replyDialog == null) {
                replyDialog = new CommentInputDialog(getActivity());
                Window window = replyDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                replyDialog.setListener(new CommentAddedListener(this));
            }
            replyDialog.replyId = "0";
            replyDialog.userId = "0";

            replyDialog.videoId = targetId;
            replyDialog.replyToName = sourceId;
            replyDialog.type = 0;
            replyDialog.index = 0;
            String brief = "留下你的精彩评论吧";
            replyDialog.setHint(brief);
            replyDialog.show();
        });
    }

    /**
     * Opens the same reused input dialog with index 4 and a feedback hint. Its inserting listener
     * is attached only if the dialog is first created here.
     */
    public final void showFeedbackDialog() {
        replyPosition = 0;
        if (replyDialog == null) {
            replyDialog = new CommentInputDialog(getActivity());
            Window window = replyDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            replyDialog.setListener(new CommentInputDialog.OnCommentSentListener() {
                @Override
                public void onCommentSent(CommentItem commentItem) {
                    if (commentItem.state != 4) {
                        if (comments == null) {
                            comments = new LinkedList<>();
                        }
                        int count = comments.size()+1;
                        commentItem.count = String.valueOf(count);
                        tvTitle.setText(CommentFormat.formatLargeCount(count)+"条评论");
                        hasComments = true;
                        if (commentItem.index > 0) {
                            comments.add(replyPosition, commentItem);
                            hasComments = true;
                            adapter.addData(replyPosition, commentItem);
                            recyclerView.scrollToPosition(replyPosition);
                        } else {
                            comments.add(0, commentItem);
                            hasComments = true;
                            adapter.addData(0, commentItem);
                            recyclerView.scrollToPosition(0);
                        }
                    }
                }
            });
        }
        replyDialog.replyId = "0";
        replyDialog.userId = "0";

        replyDialog.videoId = targetId;
        replyDialog.replyToName = sourceId;
        replyDialog.type = 0;
        replyDialog.index = 4;
        String brief = "请具体说明问题，我们会及时处理";
        replyDialog.setHint(brief);
        replyDialog.show();
    }

    /**
     * With loadMore true, the next page is requested from topComments.size(). With false, all
     * lists are rebuilt and the adapter data is replaced.
     */
    public final void loadComments(int offset, boolean loadMore) {
        // A list handed in from outside ends paging at once; comments added locally after a page
        // came from the server leave the further pages to load.
        if (hasComments == true && topComments == null) {
            adapter.loadMoreEnd();
            return;
        }
        if (loadMore == true && loadingMore != true) {
            // we are loading comments
            loadingMore = true;
        }

        if (loadMore != true) {
            loadingMore = false;
        }

        // For example, after two full pages topComments holds 20, so the next request starts at 20
        // with a page size of 10.
        int start_id = 0;
        boolean load_new = false;
        if (loadMore == true) {
            if (topComments != null) {
                start_id = topComments.size();
            }
            load_new = false;
        } else if (loadMore == false) {
            load_new = true;
        }

        final Call<List<CommentItem>> commentListCall = ApiClient.getRetrofit()
                .create(UgcVideoServiceBackend.class)
                .getCommentList(targetId, start_id, 10);

        if (commentListCall == null) {
            return;
        }
        // Captured as a final copy so the callback can read it.
        final boolean isInitial = load_new;
        commentListCall.enqueue(new ApiCallback<List<CommentItem>>(getActivity()) {
            @Override
            public void onResponse(Call<List<CommentItem>> call, Response<List<CommentItem>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (isInitial == true) {
                        comments = new LinkedList<>();
                        childComments = new LinkedList<>();
                        topComments = new LinkedList<>();
                    } else {
                        if (comments == null) {
                            comments = new LinkedList<>();
                        }
                        if (childComments == null) {
                            childComments = new LinkedList<>();
                        }
                        if (topComments == null) {
                            topComments = new LinkedList<>();
                        }
                    }
                    // Cleared so addData receives only this page's rows, not rows appended
                    // earlier.
                    childComments.clear();
                    for (int i = 0; i < response.body().size(); i++) {
                        CommentItem item = response.body().get(i);
                        childComments.add(item);
                        // Each comment with replies is followed by an index-3 row that copies its
                        // ids. Clicking that row uses the copied id as the parent id.
                        if (item.replycount > 0) {
                            // placeholder row that loads the replies of this comment
                            CommentItem moreItem = new CommentItem();
                            moreItem.id = item.id;
                            moreItem.rowid = item.rowid;
                            moreItem.fromuid = item.fromuid;
                            moreItem.touid = item.touid;
                            moreItem.vid = item.vid;
                            moreItem.replycount = 0;
                            moreItem.index = 3;
                            childComments.add(moreItem);
                        }
                    }

                    // comments receives the rows including placeholders. topComments receives only
                    // server items, so the paging offset counts top-level comments only.
                    comments.addAll(childComments);
                    topComments.addAll(response.body());

                    // The title shows the count field of the first top-level comment as the total.
                    if (topComments.size() > 0) {
                        CommentItem item = topComments.get(0);
                        tvTitle.setText(CommentFormat.formatLargeCount(Integer.valueOf(item.count))+"条评论");
                    }

                    // The first load replaces the adapter data with this page. Later pages are
                    // appended.
                    if (isInitial == true) {
                        adapter.setNewData(childComments);
                    } else {
                        adapter.addData(childComments);
                    }
                    if (loadMore == true) {
                        // A page shorter than 10 ends paging. A full page of 10 allows another
                        // request.
                        if (response.body().isEmpty() || response.body().size() < 10) {
                            adapter.loadMoreEnd();//加载结束
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    if (loadMore == true) {
                        adapter.loadMoreFail();
                    }
                    ToastUtils.show(getActivity(), "网络异常：" + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<CommentItem>> call, Throwable t) {
                if (loadMore == true) {
                    adapter.loadMoreFail();
                }
                // Calls cancelled with an IOException whose message is "Canceled" fail silently.
                // Other failures show a toast.
                if (t instanceof IOException && "Canceled".equals(t.getMessage())) {
                    return;
                }
                ToastUtils.show(getActivity(), "网络异常：" + t.getMessage());
            }
        });
    }

    /**
     * Fetches replies of one comment through the same list endpoint, using the parent id and an
     * offset equal to the number of replies already fetched.
     */
    public final void loadChildComments(String parent_id) {
        int start_id = 0;
        if (moreComments != null) {
            start_id = moreComments.size();
        }

        final Call<List<CommentItem>> commentListCall = ApiClient.getRetrofit()
                .create(UgcVideoServiceBackend.class)
                .getCommentList(parent_id, start_id, 10);

        if (commentListCall == null) {
            return;
        }
        commentListCall.enqueue(new ApiCallback<List<CommentItem>>(getActivity()) {
            @Override
            public void onFailure(Call<List<CommentItem>> call, Throwable t) {
                if (t instanceof IOException && "Canceled".equals(t.getMessage())) {
                    return;
                }
                ToastUtils.show(getActivity(), "网络异常：" + t.getMessage());
            }
            @Override
            public void onResponse(Call<List<CommentItem>> call, Response<List<CommentItem>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (moreComments == null) {
                        moreComments = new LinkedList<>();
                    }
                    moreComments.addAll(response.body());
                    // Replies are inserted at replyPosition, in front of the placeholder, in both
                    // lists. For example, with the placeholder at 5 and 3 replies, the replies
                    // fill 5 to 7 and the placeholder moves to 8.
                    comments.addAll(replyPosition, response.body());
                    adapter.addData(replyPosition, response.body());
                    // On a short page the placeholder is removed: at replyPosition when nothing
                    // came back, otherwise just after the inserted replies if that row has index
                    // 3. After a full page it stays, so another tap fetches the next 10.
                    if (response.body().isEmpty() || response.body().size() < 10) {
                        if (response.body().isEmpty()) {
                            adapter.remove(replyPosition);
                            comments.remove(replyPosition);
                        } else {
                            CommentItem moreItem = (CommentItem) adapter.getItem(replyPosition + response.body().size());
                            if (moreItem != null && moreItem.index == 3) {
                                adapter.remove(replyPosition + response.body().size());
                                comments.remove(replyPosition + response.body().size());
                            }
                        }
                    }
                } else {
                    adapter.loadMoreFail();
                    ToastUtils.show(getActivity(), "网络异常：" + response.message());
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are inflated and bound before initViews, because initViews uses the bound fields.
        rootView = inflater.inflate(R.layout.dialog_comment, container);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes any earlier transaction for this fragment before showing it. Any exception is
        // printed and swallowed, in which case the dialog simply does not appear.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
