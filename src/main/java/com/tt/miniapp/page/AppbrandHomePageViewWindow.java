package com.tt.miniapp.page;

import android.content.Context;
import android.view.View;

/**
 * The window of the app's home page, whose content can be hidden while something covers it.
 */
public class AppbrandHomePageViewWindow extends AppbrandViewWindowBase {
    private final View content;
    private AppbrandSinglePage currentPage;

    public AppbrandHomePageViewWindow(Context context, View content) {
        super(context);
        this.content = content;
        addView(content);
    }

    public void setCurrentPage(AppbrandSinglePage page) {
        this.currentPage = page;
    }

    @Override
    public AppbrandSinglePage getCurrentPage() {
        return currentPage;
    }

    public boolean isShowing() {
        return isAttachedToWindow() && getVisibility() == View.VISIBLE;
    }

    public boolean isContentVisible() {
        return content.getVisibility() == View.VISIBLE;
    }

    /** The animate flag asks for a fade; the content is shown or hidden at once here. */
    public void setContentVisible(boolean visible, boolean animate) {
        content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
