/*
 * Immutable message naming the video whose playback started.
 */
package com.obbevel.mygold.message;

/**
 * Playback of the video started or resumed.
 */
public class VideoStartEvent {
    public final String videoId;

    public VideoStartEvent(String videoId) {
        this.videoId = videoId;
    }
}
