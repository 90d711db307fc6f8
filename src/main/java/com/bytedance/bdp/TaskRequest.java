/*
 * Collects video segments and audio tracks in a Builder, then freezes them into a request by
 * passing the builder to the constructor; there is no build() method.
 */
package com.bytedance.bdp;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A media-editing task: video segments and audio tracks put together into one output file.
 */
public class TaskRequest {
    public final List<VideoSegment> videos;
    public final List<AudioParam> audios;
    public final String outputPath;
    public final Size size;

    public TaskRequest(Builder builder) {
        // The lists are copied and then wrapped, so later builder calls do not change the request
        // and callers cannot edit its lists. The order of adding is kept.
        this.videos = Collections.unmodifiableList(new ArrayList<>(builder.videos));
        this.audios = Collections.unmodifiableList(new ArrayList<>(builder.audios));
        // Output path and size stay null when the builder never set them.
        this.outputPath = builder.outputPath;
        this.size = builder.size;
    }

    /** A piece of a video file: from start to end (milliseconds; -1 for its end) at a speed. */
    public static class VideoSegment {
        public final String path;
        public final long startMs;
        public final long endMs;
        public final float speed;

        public VideoSegment(String path, long startMs, long endMs, float speed) {
            this.path = path;
            this.startMs = startMs;
            this.endMs = endMs;
            this.speed = speed;
        }
    }

    /** An audio file laid under the video. */
    public static class AudioParam {
        public final String path;

        public AudioParam(String path) {
            this.path = path;
        }
    }

    /**
     * Each setter returns the builder for chaining. Adding the same segment twice keeps both
     * entries, since lists allow duplicates.
     */
    public static class Builder {
        private final List<VideoSegment> videos = new ArrayList<>();
        private final List<AudioParam> audios = new ArrayList<>();
        private String outputPath;
        private Size size;

        public Builder addVideo(VideoSegment segment) {
            videos.add(segment);
            return this;
        }

        public Builder addAudio(AudioParam audio) {
            audios.add(audio);
            return this;
        }

        public Builder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public Builder setSize(Size size) {
            this.size = size;
            return this;
        }
    }
}
