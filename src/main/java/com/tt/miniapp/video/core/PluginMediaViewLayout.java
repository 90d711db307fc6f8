/*
 * Stacks two full-size children: the video view underneath and an empty frame for the player's
 * controls on top.
 */
package com.tt.miniapp.video.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tt.miniapp.video.TTVideoView;

/**
 * A player's layout in its component: the video view, and over it the container of the player's
 * controls, whose touches reach the player.
 */
public class PluginMediaViewLayout extends FrameLayout {
    private final TTVideoView videoView;
    private final FrameLayout pluginMainContainer;

    public PluginMediaViewLayout(Context context) {
        super(context);
        videoView = new TTVideoView(context);
        pluginMainContainer = new FrameLayout(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added last, so it draws over the video and is offered touches first.
        addView(pluginMainContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TTVideoView getVideoView() {
        return videoView;
    }

    /**
     * Returns the frame on top; views added to it overlay the picture.
     */
    public ViewGroup getPluginMainContainer() {
        return pluginMainContainer;
    }
}
