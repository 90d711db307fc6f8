// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: pull-down refresh
// and pull-up load-more on plain Android views.
// The content (the first child the app adds) is dragged; pulling down past the trigger distance while the
// content is at its top starts a refresh, pulling up at its bottom starts a load-more. The header or
// footer shows until finishRefresh/finishLoadMore. Callers use z = setOnRefreshListener and
// y = setOnLoadMoreListener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.a_2;
import com.scwang.smartrefresh.layout.api.b;
import com.scwang.smartrefresh.layout.api.j;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.d;

public class SmartRefreshLayout extends FrameLayout implements j {
    private static b headerCreator;
    private static a_2 footerCreator;
    private d onRefreshListener;
    private com.scwang.smartrefresh.layout.listener.b onLoadMoreListener;
    private View header;
    private View footer;
    private int[] colors;
    private final int touchSlop;
    private final int trigger;
    private float downY;
    private boolean dragging;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(b creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(a_2 creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout z(d listener) {
        onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout y(com.scwang.smartrefresh.layout.listener.b listener) {
        onLoadMoreListener = listener;
        return this;
    }

    /**
     * Colors are read here but only reach a header or footer when edge() creates it, so a call
     * after the first refresh or load-more changes nothing; the library's setPrimaryColorsId also
     * recolors a header and footer that already exist.
     */
    @Override
    public j a(int... primaryColorIds) {
        colors = new int[primaryColorIds.length];
        for (int i = 0; i < primaryColorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        return this;
    }

    /**
     * The header keeps its "正在刷新..." text until it is hidden, while the library's ClassicsHeader
     * shows its finished text for the finish duration.
     */
    @Override
    public j e(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            if (header != null) header.setVisibility(GONE);
        }, delayed + finishDuration(header));
        return this;
    }

    @Override
    public j b(int delayed) {
        postDelayed(() -> {
            loading = false;
            if (footer != null) footer.setVisibility(GONE);
        }, delayed + finishDuration(footer));
        return this;
    }

    private static int finishDuration(View v) {
        return v instanceof InternalClassics ? ((InternalClassics) v).getFinishDuration() : 0;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) return v;
        }
        return null;
    }

    private View edge(boolean top) {
        View v = top ? header : footer;
        if (v == null) {
            v = top ? (headerCreator == null ? null : headerCreator.a(getContext(), this).getView())
                    : (footerCreator == null ? null : footerCreator.a(getContext(), this).getView());
            if (v == null) return null;
            if (v instanceof InternalClassics && colors != null && colors.length > 0) {
                ((InternalClassics) v).setColors(colors[0], colors.length > 1 ? colors[1] : 0xff666666);
            }
            addView(v, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    top ? Gravity.TOP : Gravity.BOTTOM));
            if (top) header = v; else footer = v;
        }
        return v;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null || refreshing || loading) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            dragging = (dy > touchSlop && !c.canScrollVertically(-1) && onRefreshListener != null)
                    || (dy < -touchSlop && !c.canScrollVertically(1) && onLoadMoreListener != null);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        if (!dragging || c == null) return super.onTouchEvent(ev);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the content moves, by half the drag, and the header or footer appears only
                // after a release starts a refresh or load-more; in the library the header or
                // footer is there from the start and slides in with the content.
                c.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                c.setTranslationY(0);
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= trigger) {
                    boolean down = dy > 0;
                    View v = edge(down);
                    if (v instanceof InternalClassics) {
                        ((InternalClassics) v).setState(down ? "正在刷新..." : "正在加载...");
                    }
                    if (v != null) v.setVisibility(VISIBLE);
                    if (down) {
                        refreshing = true;
                        onRefreshListener.c(this);
                    } else {
                        loading = true;
                        onLoadMoreListener.a(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
