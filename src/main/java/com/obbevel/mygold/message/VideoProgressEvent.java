/*
 * Immutable message pairing a video id with its playback duration in milliseconds.
 */
package com.obbevel.mygold.message;

/**
 * A video (or video ad) has started to play; delay is its duration in milliseconds.
 */
public class VideoProgressEvent {
    public final String videoId;
    public final int delay;

    public VideoProgressEvent(String videoId, int delay) {
        this.videoId = videoId;
        this.delay = delay;
    }
}
