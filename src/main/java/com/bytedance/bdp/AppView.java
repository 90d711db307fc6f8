/*
 * Frame layout that hosts a mini app; its Builder creates one that fills its parent.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The container view a mini app is drawn into (AppViewProvider.createView).
 */
public class AppView extends FrameLayout {
    public AppView(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AppView build() {
            AppView view = new AppView(context);
            // MATCH_PARENT in both directions makes the view take the full width and height of the
            // parent it is added to.
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return view;
        }
    }
}
