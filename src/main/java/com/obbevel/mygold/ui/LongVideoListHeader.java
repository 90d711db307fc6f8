/*
 * Horizontal strip of feed categories that marks one as selected. setData supplies the list and
 * the initially selected id. A tap on an item makes it the selected one, rebinds every row and
 * forwards the item to the registered listener. Its layout manager smooth-scrolls with a time per
 * pixel that drops on each calculation, with speed going from 30 towards 1.
 */
package com.obbevel.mygold.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.obbevel.mygold.service.FeedsServiceBackend;

import java.util.List;

public class LongVideoListHeader extends RecyclerView {



    public interface OnFeedKindClickListener {
        void onFeedKindClick(FeedsServiceBackend.FeedKind kind);
    }

    /**
     * Inner rather than static, so that convert can read the enclosing selectedId.
     */
    public class QuickAdapter extends BaseQuickAdapter<FeedsServiceBackend.FeedKind, BaseViewHolder> {


        public QuickAdapter(List<FeedsServiceBackend.FeedKind> data) {
            super(data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, FeedsServiceBackend.FeedKind item) {

            helper.setText(R.id.selected_name, item.name);
            helper.setText(R.id.unselected_name, item.name);

            // Both name views hold the text and exactly one is visible. A null id counts as empty,
            // so when selectedId is null no row is selected, and when selectedId is empty any row
            // whose id is null or empty shows as selected.
            if (Strings.nullToEmpty(item.id).equals(selectedId)) {

                helper.setVisible(R.id.selected_name, true);
                helper.setVisible(R.id.unselected_name, false);
            } else {
                helper.setVisible(R.id.selected_name, false);
                helper.setVisible(R.id.unselected_name, true);
            }
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, R.layout.list_item_long_video_header_item);
        }
    }

    public QuickAdapter adapter;
    public String selectedId;
    public OnFeedKindClickListener itemClickListener;

    public final void initAdapter() {

        // bindToRecyclerView makes this view the adapter's host before any data arrives; setData
        // fills it later.
        adapter = new QuickAdapter(null);

        adapter.bindToRecyclerView(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FeedsServiceBackend.FeedKind item = (FeedsServiceBackend.FeedKind) adapter.getItem(position);
                // A missing item resets the selection to the empty id. notifyDataSetChanged
                // rebinds all rows because both the old and the new selected rows change, and the
                // listener is told only about a real item.
                selectedId = item != null ? item.id : "";
                adapter.notifyDataSetChanged();
                if (itemClickListener != null && item != null) {
                    itemClickListener.onFeedKindClick(item);
                }
            }
        });

        setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public LongVideoListHeader(@NonNull Context context) {
        super(context);
        initAdapter();

    }

    public LongVideoListHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public LongVideoListHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter();
    }

    public static class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

        /**
         * @param context       Current context, will be used to access resources.
         * @param orientation   Layout orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
         * @param reverseLayout When set to true, layouts from end to start.
         */
        public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);

            // Kept so updateSpeed can read the display density; the starting speed is 5 times the
            // density, which is 15 on a density-3 screen.
            this.context = context;

            updateSpeed();
        }

        /**
         * This initializer of 50 is overwritten by updateSpeed in the constructor, and
         * smoothScrollToPosition resets it to 30 before each scroll.
         */
        public float speed = 50f;

        public Context context;

        public void updateSpeed() {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float density = dm.density;
            this.speed = 5f * density;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

            // Each smooth scroll starts from 30. The scroller below lowers this shared field, so
            // the value lives on the layout manager rather than on the scroller.
            speed = 30f;
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                // Speeds up with every call until one pixel per unit of density is reached
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {


                    // Returns milliseconds per pixel. With density 3, the first call lowers speed
                    // to 29 and returns about 9.67, and the next lowers it to 28 and returns about
                    // 9.33. This continues until speed reaches 1, which gives about 0.33.
                    if (speed > 1) {
                        speed--;
                    }
                    return speed / displayMetrics.density;
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Delegates to the layout manager, so the scroller knows the direction toward
                    // a position that is not yet laid out.
                    return ScrollSpeedLinearLayoutManger.this
                            .computeScrollVectorForPosition(targetPosition);
                }

                //This method finds the pixels that is needed to move to get your child to the
                //targeted LayoutManager's parent' start
                @Override
                public void onTargetFound(View targetView, RecyclerView.State state,
                                          RecyclerView.SmoothScroller.Action action) {
                    // getLayoutManager is null once the scroller is detached, in which case no
                    // action is set.
                    if (getLayoutManager() == null) {
                        return;
                    }

                    int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                    int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());

                    // A positive offset has the left (or top) decoration subtracted, and any other
                    // offset has the right (or bottom) one added. For dx 300 and a left decoration
                    // width of 20, dx becomes 280.
                    if (dx > 0) dx -= getLayoutManager().getLeftDecorationWidth(targetView);
                    else dx += getLayoutManager().getRightDecorationWidth(targetView);

                    if (dy > 0) dy -= getLayoutManager().getTopDecorationHeight(targetView);
                    else dy += getLayoutManager().getBottomDecorationHeight(targetView);

                    // The straight-line distance sets the duration; with dy 0 and dx 280 it is 280
                    // pixels. A zero time leaves the action unchanged. The offsets are negated
                    // because calculateDxToMakeVisible returns how far the view must move, which
                    // is opposite to the scroll.
                    final int distance =
                            (int) Math.sqrt(dx * dx + dy * dy);
                    final int time = calculateTimeForDeceleration(distance);

                    if (time > 0) {
                        action.update(-dx, -dy, time, new DecelerateInterpolator());
                    }
                }
            };

            smoothScroller.setTargetPosition(position);

            startSmoothScroll(smoothScroller);

        }

    }

    public void setData(List<FeedsServiceBackend.FeedKind> data, String initCategoryId) {
        // The selected id is set before the new data, so the first binding already marks it.
        selectedId = initCategoryId;
        adapter.setNewData(data);
    }

    public void setOnItemClickListener(OnFeedKindClickListener listener) {
        itemClickListener = listener;
    }

}
