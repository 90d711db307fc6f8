/*
 * Holds a page video's view, its web view host and its saved page layout, plus an attached flag
 * that attach and detach only flip. Subclasses decide how full screen is applied through
 * setFullscreen.
 */
package com.bytedance.bdp;

import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.video.VideoView;

/**
 * A page's video that can leave its place on the page (attach: full screen) and come back
 * (detach): the video view, the page's web view it belongs to, and the layout it had there.
 */
public abstract class VideoComponent {
    public final VideoView videoView;
    public final WebViewManager.WebViewHost host;
    /**
     * Public and mutable: set by whoever takes the video off the page; nothing in this class reads
     * it.
     */
    public LayoutState layoutState;
    private boolean attached;

    public VideoComponent(VideoView videoView, WebViewManager.WebViewHost host) {
        this.videoView = videoView;
        this.host = host;
    }

    public abstract void setFullscreen(boolean fullscreen);

    /** The video's id on its page. */
    public int getComponentId() {
        return videoView.getComponentId();
    }

    public boolean isAttached() {
        return attached;
    }

    public void attach() {
        attached = true;
    }

    public void detach() {
        attached = false;
    }
}
