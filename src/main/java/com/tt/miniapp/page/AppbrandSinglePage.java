package com.tt.miniapp.page;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.bdp.TitleBar;
import com.tt.miniapp.base.ui.viewwindow.ViewWindowDragRightLayout;

/**
 * One page of the app: its title bar and content, in the layout that drags it away.
 */
public class AppbrandSinglePage extends FrameLayout {
    private final TitleBar titleBar;
    private final ViewWindowDragRightLayout host;

    public AppbrandSinglePage(Context context, TitleBar titleBar, ViewWindowDragRightLayout host) {
        super(context);
        this.titleBar = titleBar;
        this.host = host;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public ViewWindowDragRightLayout getHost() {
        return host;
    }
}
