/*
 * Single accessor that gives the VideoView a poster belongs to.
 */
package com.bytedance.bdp;

import com.tt.miniapp.component.nativeview.video.VideoView;

/**
 * A video component as its poster sees it: the video whose player the poster's button commands.
 */
public interface ContextHolder {
    VideoView getHost();
}
