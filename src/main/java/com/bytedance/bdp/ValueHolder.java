package com.bytedance.bdp;

/**
 * An event for a video player (VideoBaseController.handleEvent): its code (the "size") and its
 * payload (2009 seek: the position in ms).
 */
public interface ValueHolder {
    int getSize();

    Object getPayload();
}
