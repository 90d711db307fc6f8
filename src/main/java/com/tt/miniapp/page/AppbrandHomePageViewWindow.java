/*
 * Stacks the page content and, when the app has tabs, a bottom bar of equal-width text items in
 * one FrameLayout. Content visibility and tab bar visibility are switched separately. currentPage
 * is whatever the caller last set.
 */
package com.tt.miniapp.page;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tt.miniapp.AppPageConfig;

import java.util.List;

/**
 * The window of the app's home page, whose content can be hidden while something covers it, with
 * the tab bar the app declares (app.json "tabBar"), which the app can hide and show.
 */
public class AppbrandHomePageViewWindow extends AppbrandViewWindowBase {
    private final View content;
    private final LinearLayout tabBar;
    private AppbrandSinglePage currentPage;

    public AppbrandHomePageViewWindow(Context context, View content) {
        this(context, content, null);
    }

    /** The tabs (may be null: no tab bar) along the window's bottom. */
    public AppbrandHomePageViewWindow(Context context, View content, List<AppPageConfig.TabItem> tabs) {
        super(context);
        this.content = content;
        // The content is added first, so the tab bar added later draws above it at the bottom.
        addView(content);
        // An empty list is treated like null: no bar is built, so hasTabBar is false and
        // setTabBarVisibility reports "not TabBar page".
        if (tabs == null || tabs.isEmpty()) {
            tabBar = null;
            return;
        }
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(0xFFF8F8F8);
        for (AppPageConfig.TabItem tab : tabs) {
            TextView item = new TextView(context);
            item.setText(tab.text);
            item.setTextColor(0xFF333333);
            item.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the bar evenly; four tabs each get a quarter of the
            // width.
            tabBar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // 48dp in pixels; at density 3.0 the bar is 144 px tall.
        int height = Math.round(48 * context.getResources().getDisplayMetrics().density);
        addView(tabBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public void setCurrentPage(AppbrandSinglePage page) {
        this.currentPage = page;
    }

    @Override
    public AppbrandSinglePage getCurrentPage() {
        return currentPage;
    }

    public boolean isShowing() {
        // The window must be attached and VISIBLE. A hidden or detached window is not showing,
        // whatever its content's visibility.
        return isAttachedToWindow() && getVisibility() == View.VISIBLE;
    }

    public boolean isContentVisible() {
        return content.getVisibility() == View.VISIBLE;
    }

    /** The animate flag asks for a fade; the content is shown or hidden at once here. */
    public void setContentVisible(boolean visible, boolean animate) {
        // INVISIBLE rather than GONE keeps the content measured and laid out while it is hidden.
        content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean hasTabBar() {
        return tabBar != null;
    }

    /** Null when the window has no tab bar. */
    public View getTabBar() {
        return tabBar;
    }

    /**
     * Shows or hides the tab bar (the animated flag asks for a slide; it changes at once here); an
     * empty answer means done, else why not.
     */
    public String setTabBarVisibility(boolean visible, boolean animated) {
        if (tabBar == null) {
            return "not TabBar page";
        }
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        tabBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        return "";
    }
}
