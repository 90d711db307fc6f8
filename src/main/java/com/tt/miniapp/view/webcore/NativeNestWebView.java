/*
 * A FrameLayout with no behaviour of its own beyond its type; TTWebAppViewWindow passes one as the
 * container a page's web view is created in.
 */
package com.tt.miniapp.view.webcore;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The page container that native components are laid over.
 */
public class NativeNestWebView extends FrameLayout {
    public NativeNestWebView(Context context) {
        super(context);
    }
}
