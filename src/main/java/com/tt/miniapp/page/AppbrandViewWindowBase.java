/*
 * Base of the page windows that PageViewWindowRoot stacks; each subclass reports which
 * AppbrandSinglePage it currently shows.
 */
package com.tt.miniapp.page;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A window of the app's pages: it shows one page at a time.
 */
public abstract class AppbrandViewWindowBase extends FrameLayout {
    public AppbrandViewWindowBase(Context context) {
        super(context);
    }

    /** Null while the window shows no page. */
    public abstract AppbrandSinglePage getCurrentPage();
}
