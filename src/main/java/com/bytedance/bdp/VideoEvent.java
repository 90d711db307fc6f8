/*
 * Pairs an event code with a Bundle of data that is never null: it starts empty, and setData swaps
 * a null argument for a new empty Bundle.
 */
package com.bytedance.bdp;

import android.os.Bundle;

/**
 * An event of a video player for its page (101 play, 111 progress, 113 pause, 200 attached, 202
 * full screen changed, 204 released, 207 touched, 209 ended), with its data.
 */
public class VideoEvent {
    public final int what;
    private Bundle data = new Bundle();

    public VideoEvent(int what) {
        this.what = what;
    }

    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }
}
