/*
 * Inflates the editprofile layout and keeps the uid passed in through handleEvent, using the
 * signed-in user's uid when none is given; createTriple returns that uid as the first element. It
 * also declares two list adapters. One binds video items (cover image, avatar, star count) into
 * list_item_search_video. The other binds user search results into suggest_item, with a follow
 * button that shows whether the user is already followed. Both adapters pass layout 0 to the
 * superclass and inflate their own layout in onCreateDefViewHolder.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.obbevel.mygold.comment.CircleImageView;
import com.obbevel.mygold.comment.CommentFormat;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.FeedVideoItem;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.utils.ApiClient;

public class EditProfileFragment extends BaseFragment {
    public View rootView;
    public String uid;

    /**
     * Binds one video item per row; images load only when their URLs are non-empty.
     */
    public static final class VideoQuickAdapter extends BaseQuickAdapter<FeedVideoItem, BaseViewHolder> {
        protected VideoQuickAdapter() {
            super(0);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return this.createBaseViewHolder(parent, R.layout.list_item_search_video);
        }

        @Override
        public void convert(BaseViewHolder holder, FeedVideoItem data) {
            if (!Strings.isNullOrEmpty(data.img)) {
                ImageView imageView = holder.getView(R.id.image);
                ApiClient.getImageLoader().load(data.img).into(imageView);
            }
            if (!Strings.isNullOrEmpty(data.avatar)) {
                ImageView headView = holder.getView(R.id.avatar);
                ApiClient.getImageLoader().load(data.avatar).into(headView);
            }
            // Integer.valueOf throws NumberFormatException if stars is text that is not an
            // integer. A positive count such as 1234 is passed to formatLargeCount, while zero or
            // a negative count shows the fixed text "666".
            int starCount = Integer.valueOf(data.stars);
            if (starCount > 0) {
                holder.setText(R.id.count, CommentFormat.formatLargeCount(starCount));
            } else {
                holder.setText(R.id.count, "666");
            }
        }
    }

    /**
     * Binds one user search result per row and exposes clicks on the avatar, name, uid, follower
     * count and follow button.
     */
    public static final class QuickAdapter extends BaseQuickAdapter<UgcVideoServiceBackend.SearchRes, BaseViewHolder> {

        protected QuickAdapter() {
            super(0);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return this.createBaseViewHolder(parent, R.layout.suggest_item);
        }

        @Override
        public void convert(BaseViewHolder holder, UgcVideoServiceBackend.SearchRes feedItem) {
            CircleImageView headView = holder.getView(R.id.iv_head);
            TextView addFollow = holder.getView(R.id.addFollow);
            // avatar must be non-null; an empty string only skips the image load.
            if (!feedItem.avatar.isEmpty()) {
                ApiClient.getImageLoader().load(feedItem.avatar).into(headView);
            }
            holder.setText(R.id.tv_uid, "用户ID:" + feedItem.uid);
            holder.setText(R.id.tv_nickname, feedItem.author);
            holder.setText(R.id.tv_followers, "粉丝数:" + feedItem.followers);
            // A follow value of 0 shows an enabled white "+ 关注" button; any other value shows a
            // disabled grey "已关注" button, so a followed user cannot be tapped again.
            if (feedItem.follow == 0) {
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
            // These registrations send taps on the child views to the adapter's item-child click
            // listener, wherever that listener is set.
            holder.addOnClickListener(R.id.iv_head);
            holder.addOnClickListener(R.id.tv_nickname);
            holder.addOnClickListener(R.id.tv_uid);
            holder.addOnClickListener(R.id.tv_followers);
            holder.addOnClickListener(R.id.addFollow);
        }
    }

    public final void checkActivityState() {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity().isDestroyed()) {
        }
    }

    @Override
    public BaseFragment.ObjectTriple createTriple() {
        BaseFragment.ObjectTriple b = new BaseFragment.ObjectTriple();
        b.first = uid;
        return b;
    }

    /**
     * obj must be a String or null, since anything else fails the cast; a null or empty value
     * falls back to AppServer.getUid(), so uid is never empty when that returns a value.
     */
    @Override
    public void handleEvent(Object obj, Object obj2, Object obj3) {
        uid = (String) obj;
        if (Strings.isNullOrEmpty(uid)) {
            uid = AppServer.getUid();
        }
        boolean isUser;
        isUser = uid.equals(AppServer.getUid());
        checkActivityState();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.editprofile, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
