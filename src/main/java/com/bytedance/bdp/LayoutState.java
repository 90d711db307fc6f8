/*
 * Captures a video view's layout params and layer before full screen, and sets them back
 * afterwards through apply.
 */
package com.bytedance.bdp;

import android.view.ViewGroup;

import com.tt.miniapp.component.nativeview.video.VideoView;
import com.tt.miniapp.view.webcore.AbsoluteLayout;

/** Where a video sat on its page (its layout and layer), kept while it is full screen. */
public class LayoutState {
    public final AbsoluteLayout.LayoutParams params;
    public final int layer;

    public LayoutState(VideoView view) {
        ViewGroup.LayoutParams current = view.getLayoutParams();
        // Params of any other type fall back to full width and wrapped height at position 0,0.
        params = current instanceof AbsoluteLayout.LayoutParams ? new AbsoluteLayout.LayoutParams((AbsoluteLayout.LayoutParams) current)
                : new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
        layer = params.layer;
    }

    public static LayoutState create(VideoView view) {
        return new LayoutState(view);
    }

    /** Gives the view its place on the page back. */
    public static void apply(LayoutState state, VideoView view) {
        // The stored params object itself is set on the view; apply does not rebuild it.
        view.setLayoutParams(state.params);
    }
}
