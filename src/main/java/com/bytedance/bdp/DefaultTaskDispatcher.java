package com.bytedance.bdp;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs media-editing tasks one at a time on its own thread: the video segments, one after the
 * other, and each audio file as a track of its own go into one MP4 file, without re-encoding.
 */
public class DefaultTaskDispatcher implements TaskDispatcher {
    static final int ERROR_COMPOSE = -1003;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(new SimpleThreadFactory("media-editor"));
    private final Set<Integer> pending = ConcurrentHashMap.newKeySet();
    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    public void dispatch(Runnable task) {
        worker.execute(task);
    }

    @Override
    public int getTaskCount() {
        return pending.size();
    }

    @Override
    public boolean hasPendingTask(int taskId) {
        return pending.contains(taskId);
    }

    /** The task's id; the callback, if any, hears the outcome on the editor's thread. */
    @Override
    public int submit(final TaskRequest request, final TaskCallback callback) {
        final int taskId = nextId.getAndIncrement();
        pending.add(taskId);
        dispatch(new Runnable() {
            @Override
            public void run() {
                try {
                    compose(request);
                    if (callback != null) {
                        callback.onSuccess(request.outputPath);
                    }
                } catch (IOException | RuntimeException e) {
                    if (callback != null) {
                        callback.onFailure(ERROR_COMPOSE, e.toString());
                    }
                } finally {
                    pending.remove(taskId);
                }
            }
        });
        return taskId;
    }

    static void compose(TaskRequest request) throws IOException {
        if (request.videos.isEmpty()) {
            throw new IOException("no video to compose");
        }
        MediaMuxer muxer = new MediaMuxer(request.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            MediaExtractor[] audioSources = new MediaExtractor[request.audios.size()];
            int[] audioTracks = new int[audioSources.length];
            MediaExtractor first = open(request.videos.get(0).path, "video/");
            int videoTrack = muxer.addTrack(first.getTrackFormat(first.getSampleTrackIndex()));
            first.release();
            for (int i = 0; i < audioSources.length; i++) {
                audioSources[i] = open(request.audios.get(i).path, "audio/");
                audioTracks[i] = muxer.addTrack(audioSources[i].getTrackFormat(audioSources[i].getSampleTrackIndex()));
            }
            muxer.start();
            long videoEndUs = 0;
            for (TaskRequest.VideoSegment segment : request.videos) {
                MediaExtractor source = open(segment.path, "video/");
                long startUs = segment.startMs * 1000;
                long endUs = segment.endMs < 0 ? Long.MAX_VALUE : segment.endMs * 1000;
                float speed = segment.speed > 0 ? segment.speed : 1f;
                source.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                startUs = Math.min(startUs, source.getSampleTime());
                long offsetUs = videoEndUs;
                videoEndUs = copy(source, muxer, videoTrack, startUs, endUs, speed, offsetUs, videoEndUs);
                source.release();
            }
            for (int i = 0; i < audioSources.length; i++) {
                copy(audioSources[i], muxer, audioTracks[i], 0, videoEndUs, 1f, 0, 0);
                audioSources[i].release();
            }
            muxer.stop();
        } finally {
            muxer.release();
        }
    }

    /** The extractor with the file's first track of that mime type selected. */
    private static MediaExtractor open(String path, String mimePrefix) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                extractor.selectTrack(i);
                return extractor;
            }
        }
        extractor.release();
        throw new IOException("no " + mimePrefix + " track in " + path);
    }

    /** Copies samples in [startUs, endUs) shifted to start at offsetUs; the latest end time written. */
    private static long copy(MediaExtractor source, MediaMuxer muxer, int track, long startUs, long endUs,
                             float speed, long offsetUs, long lastEndUs) {
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long end = lastEndUs;
        long prevTime = -1;
        while (true) {
            int size = source.readSampleData(buffer, 0);
            long time = source.getSampleTime();
            if (size < 0 || time >= endUs) {
                return end;
            }
            if (time >= startUs) {
                info.offset = 0;
                info.size = size;
                info.presentationTimeUs = offsetUs + (long) ((time - startUs) / speed);
                info.flags = (source.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(track, buffer, info);
                long step = prevTime < 0 ? 1 : Math.max(1, (long) ((time - prevTime) / speed));
                end = Math.max(end, info.presentationTimeUs + step);
                prevTime = time;
            }
            source.advance();
        }
    }
}
