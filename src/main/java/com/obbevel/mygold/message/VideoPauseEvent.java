/*
 * Immutable message naming the video whose playback paused.
 */
package com.obbevel.mygold.message;

/**
 * Playback of the video paused or stopped.
 */
public class VideoPauseEvent {
    public final String videoId;

    public VideoPauseEvent(String videoId) {
        this.videoId = videoId;
    }
}
