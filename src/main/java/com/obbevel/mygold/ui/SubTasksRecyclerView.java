/*
 * Horizontal list of sub-task items that passes a tapped SubTask to a listener and, on the first
 * attach in the process, scrolls itself to the end and back. setupAdapter, run by every
 * constructor, binds a QuickAdapter and installs ScrollSpeedLinearLayoutManger, and setTasks
 * replaces the adapter's data. QuickAdapter fills each row with a name, an optional reward and an
 * icon whose lightning effect follows the hot flag. The layout manager's smooth scroller starts
 * slow and speeds up, and it trims item decorations from the final offset.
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
import com.obbevel.mygold.service.TasksServiceBackend.SubTask;
import com.obbevel.mygold.utils.ApiClient;

import java.lang.ref.WeakReference;
import java.util.List;

public class SubTasksRecyclerView extends RecyclerView {

    public interface OnTaskClickListener {
        void onTaskClick(SubTask task);
    }

    /**
     * Weak so the view does not keep the listener alive; once the listener is collected, taps are
     * ignored.
     */
    public WeakReference<OnTaskClickListener> listenerRef;

    public QuickAdapter adapter;

    /**
     * Static, so the auto-scroll runs once for all instances in the process, not once per view.
     */
    public static boolean hasAutoScrolled = false;

    public SubTasksRecyclerView(@NonNull Context context) {
        super(context);
        setupAdapter();
    }

    public final void setupAdapter() {
        adapter = new QuickAdapter(null);
        adapter.bindToRecyclerView(SubTasksRecyclerView.this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener may be unset or collected, and the position may not map to an item;
                // in any of these cases the tap is silently dropped.
                if (listenerRef != null) {
                    OnTaskClickListener listener = listenerRef.get();
                    if (listener != null) {
                        SubTask item = (SubTask) adapter.getItem(position);
                        if (null != item) {
                            listener.onTaskClick(item);
                        }
                    }
                }
            }
        });
        setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(),
            LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!hasAutoScrolled) {
            hasAutoScrolled = true;
            // At 1300 ms the list smooth-scrolls toward the position equal to the item count, then
            // at 2000 ms back to position 0. Both scrolls use the custom layout manager's
            // scroller.
            postDelayed(() -> smoothScrollToPosition(adapter.getItemCount()), 1300);
            postDelayed(() -> smoothScrollToPosition(0), 2000);
        }
    }

    public void setOnTaskClickListener(@NonNull OnTaskClickListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public void setTasks(List<SubTask> tasks) {
        adapter.setNewData(tasks);
    }

    public static final class QuickAdapter extends BaseQuickAdapter<SubTask, BaseViewHolder> {

        public QuickAdapter(List<SubTask> data) {
            super(data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SubTask item) {
            helper.setText(R.id.name, item.name);
            helper.setText(R.id.name, item.name);
            // A null or empty reward hides the label and clears its text, so a recycled row shows
            // no stale reward.
            if (!Strings.isNullOrEmpty(item.reward)) {
                helper.setVisible(R.id.reward, true);
                helper.setText(R.id.reward, item.reward);
            }
            else {
                helper.setVisible(R.id.reward, false);
                helper.setText(R.id.reward, "");
            }
            if (!Strings.isNullOrEmpty(item.icon)) {
                LightningImageView iconView = helper.getView(butterknife.R.id.icon);
                // Only hot items run the lightning effect. Other items stop it explicitly, because
                // the view may be reused from a hot row.
                if (item.hot) {
                    iconView.setAutoRun(true);
                    iconView.startLightning();
                }
                else {
                    iconView.setAutoRun(false);
                    iconView.stopLightning();
                }
                ApiClient
                    .getImageLoader()
                    .load(item.icon)
                    .into(iconView);
            }
            else {
                // No icon: any pending load is cancelled and the image cleared, so a request
                // started for an earlier item cannot fill this recycled view.
                LightningImageView iconView = helper.getView(butterknife.R.id.icon);
                iconView.setAutoRun(false);
                iconView.stopLightning();
                ApiClient.getImageLoader().cancelRequest(iconView);
                iconView.setImageDrawable(null);
            }
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, R.layout.list_item_task_sub_task);
        }

    }

    public SubTasksRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupAdapter();
    }

    public SubTasksRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAdapter();
    }

    public static class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

        /**
         * Speed factor of the smooth scroll, divided by the screen density per pixel
         */
        public float scrollSpeed = 50f;
        public Context context;

        public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
            this.context = context;
            initScrollSpeed();
        }

        /**
         * Calculate the {@link #scrollSpeed}.
         */
        public void initScrollSpeed() {
            // Density times 5, e.g. 15 at density 3. smoothScrollToPosition overwrites the value
            // with 30 before each scroll.
            scrollSpeed = context.getResources().getDisplayMetrics().density * 5;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // Reset on every call, so each scroll starts from the same slow speed. The field is
            // shared with the scroller created below.
            scrollSpeed = 30;
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Each call lowers the value by one, down to a floor of 1, and returns
                    // milliseconds per pixel. At density 3 the first call gives 29 / 3 ≈ 9.7 ms,
                    // so later calls mean a faster scroll.
                    if (scrollSpeed > 1) {
                        scrollSpeed--;
                    }
                    return scrollSpeed / displayMetrics.density;
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                    // The scroller may no longer be attached to a layout manager, leaving nothing
                    // to measure decorations against.
                    if (getLayoutManager() == null) {
                        return;
                    }

                    final int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                    final int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                    int dxFinal, dyFinal;
                    // Drops the item decoration on the side the list moves toward. E.g. dx 200
                    // with a 10-pixel left decoration gives 190; with dy at 0 the distance is 190.
                    if (dx > 0) {
                        dxFinal = dx - getLayoutManager().getLeftDecorationWidth(targetView);
                    }
                    else {
                        dxFinal = dx + getLayoutManager().getRightDecorationWidth(targetView);
                    }
                    if (dy > 0) {
                        dyFinal = dy - getLayoutManager().getTopDecorationHeight(targetView);
                    }
                    else {
                        dyFinal = dy + getLayoutManager().getBottomDecorationHeight(targetView);
                    }
                    final int distance = (int) Math.sqrt(dxFinal * dxFinal + dyFinal * dyFinal);
                    final int time = calculateTimeForDeceleration(distance);
                    // A zero time leaves the action unchanged. Otherwise the trimmed offsets are
                    // passed negated, with a DecelerateInterpolator easing the end of the scroll.
                    if (time > 0) {
                        int finalDxFinal = dxFinal;
                        int finalDyFinal = dyFinal;
                        action.update(-finalDxFinal, -finalDyFinal, time, new DecelerateInterpolator());
                    }
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

}
