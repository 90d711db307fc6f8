/*
 * The constructor builds a three-level tree: the container holds the drag layout, which holds this
 * root, whose children are the page windows in stacking order. attachWindow moves windows to the
 * top, getAppbrandHomePage finds the home window by type, and clear removes every window at once.
 */
package com.tt.miniapp.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.tt.miniapp.base.ui.viewwindow.ViewWindowContainer;
import com.tt.miniapp.base.ui.viewwindow.ViewWindowDragRightLayout;

/**
 * Where the running app's page windows stack, the last on top. The stack sits in a layout that a
 * drag to the right takes back (getDragLayout), in the container the host places
 * (getContainerView).
 */
public class PageViewWindowRoot extends FrameLayout {
    private final ViewWindowDragRightLayout dragLayout;
    private final ViewWindowContainer containerView;

    public PageViewWindowRoot(Context context) {
        super(context);
        dragLayout = new ViewWindowDragRightLayout(context);
        // Dragging is disabled when the layout is built.
        dragLayout.setDragEnable(false);
        dragLayout.addView(this);
        containerView = new ViewWindowContainer(context);
        containerView.addView(dragLayout);
    }

    /** The window on top; null while there is none (a game). */
    public View getTopView() {
        // In a FrameLayout the last child draws on top, so it is the top window.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public ViewWindowDragRightLayout getDragLayout() {
        return dragLayout;
    }

    public ViewWindowContainer getContainerView() {
        return containerView;
    }

    /** Puts the window on top of the stack; the arguments (may be null) are the window's launch arguments. */
    public void attachWindow(AppbrandViewWindowBase window, Bundle arguments) {
        // A window already in this root is moved to the top rather than added again, since adding
        // a view that already has a parent throws.
        if (window.getParent() == this) {
            bringChildToFront(window);
            return;
        }
        addView(window);
    }

    /** The app's home page window; null while it has none. */
    public AppbrandHomePageViewWindow getAppbrandHomePage() {
        // Scans from the bottom of the stack, so if several home windows exist, the lowest one is
        // returned.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppbrandHomePageViewWindow) {
                return (AppbrandHomePageViewWindow) getChildAt(i);
            }
        }
        return null;
    }

    /** Takes every window away (the app is closed). */
    public void clear() {
        removeAllViews();
    }
}
