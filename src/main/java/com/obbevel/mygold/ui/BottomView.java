/*
 * Bottom navigation tab that shows a text label, which can be replaced by an image, plus a red dot
 * whose visibility callers set. The constructor inflates one of two layouts and picks color
 * resources depending on AppServer.isTinyVersion. The label is recolored only after configureTab
 * has run. setSelectedTab then colors the label by selected index and, in the tiny layout, resizes
 * it.
 */
package com.obbevel.mygold.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsazo.niu.R;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.utils.DisplayUtils;

public class BottomView extends RelativeLayout {
    @BindView(R.id.tv_tab_name)
    public TextView tvTabName;

    @BindView(R.id.img_tab)
    public ImageView tabImage;

    public int currentColor;
    public String tabName;

    @BindView(R.id.red_red_dot)
    public View redRedDot;

    public int tabDrawable;
    public int activeColorRes;
    public int inactiveColorRes;
    public int overlayColorRes;

    /**
     * Starts at -1 so the first setSelectedTab call with any real index is not skipped.
     */
    public int selectedIndex = -1;

    public boolean useImageTabs = false;
    public int selectedImageRes;
    public int normalImageRes;

    public boolean configured = false;

    public final void setTabDrawable(TextView tvTabName, int drawable, int color) {
        // mutate gives this tab its own drawable state, so tinting it does not change other users
        // of the same resource.
        Drawable tabDrawable = DrawableCompat.wrap(getResources().getDrawable(drawable)).mutate();
        DrawableCompat.setTint(tabDrawable, getResources().getColor(color));
        int dp22 = DisplayUtils.dpToPx(getContext(), 22);
        tabDrawable.setBounds(0, 0, dp22, dp22);
        tvTabName.setCompoundDrawables(null, tabDrawable, null, null);
        tvTabName.setCompoundDrawablePadding(DisplayUtils.dpToPx(getContext(), 3));
    }

    public void setSelectedTab(int index, boolean fromUser) {
        // A repeated call with the current index returns early, so calling configureTab after a
        // selection restyles only on the next index change.
        if (selectedIndex == index)
            return;
        selectedIndex = index;

        if (configured) {
            // Index 0 takes the active color, 1 the inactive and 2 the overlay; any other index
            // keeps whatever currentColor already holds.
            if (selectedIndex == 0)
                currentColor = activeColorRes;
            else if (selectedIndex == 1)
                currentColor = inactiveColorRes;
            else if (selectedIndex == 2)
                currentColor = overlayColorRes;

            if (tvTabName != null) {
                tvTabName.setTextColor(getResources().getColor(currentColor));
                if (!AppServer.isTinyVersion())
                    setTabDrawable(tvTabName, tabDrawable, currentColor);
                else {
                    // In the tiny layout, fromUser alone decides emphasis: true gives bold 18 dp
                    // text, false gives normal 14 dp.
                    tvTabName.setTypeface(null, fromUser ? Typeface.BOLD : Typeface.NORMAL);
                    tvTabName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fromUser ? 18 : 14);
                }
            }
        }

        // Use image tab.
        if (useImageTabs &&
                selectedImageRes != 0 && normalImageRes != 0
        ) {
            // Image mode needs the flag and both image resources to be non-zero. The label is then
            // hidden, index 2 shows the selected image and every other index shows the normal one.
            if (tvTabName != null)
                tvTabName.setVisibility(View.GONE);
            tabImage.setVisibility(View.VISIBLE);

            if (selectedIndex == 2)
                tabImage.setImageResource(selectedImageRes);
            else
                tabImage.setImageResource(normalImageRes);
        }
    }

    public void configureTab(String name, int tabDrawable) {
        configured = true;
        this.tabName = name;
        this.tvTabName.setText(name);
        this.tabDrawable = tabDrawable;
    }

    public String getTabName() {
        return tabName;
    }

    /**
     * code is passed straight to setVisibility, so callers give View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRedRedDot(int code) {
        redRedDot.setVisibility(code);
    }

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ButterKnife.bind fills the annotated fields from the inflated layout, so both layouts
        // need all three bound ids, because the binding requires each view.
        LayoutInflater.from(getContext()).inflate(AppServer.isTinyVersion() ? R.layout.layout_main_bottom_view_v2 : R.layout.layout_main_bottom_view, this, true);
        ButterKnife.bind(this);

        activeColorRes = AppServer.isTinyVersion() ? R.color.text_color_strong : R.color.main_color;
        inactiveColorRes = AppServer.isTinyVersion() ? R.color.gray_9b : R.color.color_CBCBCB;
        overlayColorRes = R.color.white_80;
    }
}
