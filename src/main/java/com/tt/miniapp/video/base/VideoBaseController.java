/*
 * Wraps one MediaPlayer per source and tracks whether it is prepared, so a play() before
 * preparation is remembered and carried out by the prepared listener. While playing, a main-thread
 * Handler reposts progressTask, which updates videoPosition and videoDuration and passes them to
 * subclasses through onPlayProgress; completion and release cancel it. setVideoView binds the
 * controller to its view, which then supplies the drawing surface through setSurface. Subclasses
 * supply the context and controls container and may override the onEvent hooks.
 */
package com.tt.miniapp.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.ViewGroup;

import com.bytedance.bdp.ValueHolder;
import com.bytedance.bdp.VideoEvent;
import com.tt.miniapp.video.TTVideoView;
import com.tt.miniapphost.AppBrandLogger;

import java.io.IOException;

/**
 * A video player on MediaPlayer, shown in its video view's texture: play waits for the source to
 * be prepared; while it plays, the position is reported every half second (onPlayProgress). The
 * events it sends go to its listener; the page's UI commands it with handleCommand (2010 play,
 * 2008 pause, 2007 stop, 2012 replay) and handleEvent (2009 seek to the payload's ms).
 */
public abstract class VideoBaseController {
    private static final long PROGRESS_MILLIS = 500;

    public interface EventListener {
        void onVideoEvent(VideoEvent event);
    }

    public int videoDuration;
    public int videoPosition;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks can cancel exactly the pending report.
     */
    private final Runnable progressTask = this::reportProgress;
    private MediaPlayer player;
    private TTVideoView videoView;
    private EventListener listener;
    private String source;
    private boolean prepared;
    /**
     * Set by play() before preparation and cleared by start, pause and release, so a pause issued
     * while preparing cancels the pending start.
     */
    private boolean playWhenPrepared;
    private boolean fullScreen;

    public abstract Context getContext();

    /** The view the player's controls are placed in; null while there is none. */
    public abstract ViewGroup getPluginContainer();

    public void setVideoView(TTVideoView view) {
        videoView = view;
        view.bindController(this);
    }

    public TTVideoView getVideoView() {
        return videoView;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void sendEvent(VideoEvent event) {
        if (listener != null) {
            listener.onVideoEvent(event);
        }
    }

    /** A new source: the one before stops. */
    public void setDataSource(String url) {
        // Setting the same URL again keeps the current player and its position; null is ignored.
        if (url == null || url.equals(source)) {
            return;
        }
        // Frees the old player and clears its state before the new one is made.
        release();
        source = url;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // In milliseconds, as MediaPlayer reports it.
            videoDuration = mp.getDuration();
            if (playWhenPrepared) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> onComplete());
        player.setOnErrorListener((mp, what, extra) -> {
            AppBrandLogger.e("VideoBaseController", "playback error", what, extra);
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener after it.
            return true;
        });
        // A texture that already exists is attached now; a later one arrives from the view through
        // setSurface.
        SurfaceTexture texture = videoView == null || videoView.getRenderView() == null ? null : videoView.getRenderView().getSurfaceTexture();
        if (texture != null) {
            player.setSurface(new Surface(texture));
        }
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            AppBrandLogger.e("VideoBaseController", "bad source", url, e);
        }
    }

    /** The texture to draw on became available. */
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public void play() {
        if (player == null) {
            return;
        }
        if (prepared) {
            start();
        } else {
            playWhenPrepared = true;
        }
    }

    public void pause() {
        playWhenPrepared = false;
        // Only a playing, prepared player is paused and fires onEventPause; otherwise only the
        // pending start is cancelled.
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(progressTask);
            onEventPause();
        }
    }

    /** Stops and goes back to the start. */
    public void stop() {
        pause();
        seekTo(0);
    }

    public void replay() {
        // If the player is not yet prepared, the seek is dropped and play() just waits for
        // preparation.
        seekTo(0);
        play();
    }

    public void seekTo(int millis) {
        if (player != null && prepared) {
            player.seekTo(millis);
            // Recorded at once, before the player finishes seeking.
            videoPosition = millis;
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** The video view went full screen or back; the view's full screen callback hears it. */
    public void setFullScreenState(boolean fullScreen, int orientation) {
        this.fullScreen = fullScreen;
        if (videoView != null && videoView.getFullScreenCallback() != null) {
            videoView.getFullScreenCallback().onStateChanged(fullScreen, orientation);
        }
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
        source = null;
        prepared = false;
        playWhenPrepared = false;
    }

    public void handleCommand(int command) {
        switch (command) {
            case 2010:
                play();
                break;
            case 2008:
                pause();
                break;
            case 2007:
                stop();
                break;
            case 2012:
                replay();
                break;
            default:
                AppBrandLogger.w("VideoBaseController", "unknown command", command);
        }
    }

    public void handleEvent(ValueHolder valueHolder) {
        // Here the holder's getSize() carries the event code; only 2009 with an Integer payload
        // seeks, and anything else is ignored.
        if (valueHolder != null && valueHolder.getSize() == 2009 && valueHolder.getPayload() instanceof Integer) {
            seekTo((Integer) valueHolder.getPayload());
        }
    }

    public void onEventPlay() {
    }

    public void onEventPause() {
    }

    public void onPlayProgress(int position, int duration) {
    }

    /** The video played to its end. */
    protected void onComplete() {
        handler.removeCallbacks(progressTask);
        // Set to the duration so the position reads as the end, e.g. 30000 after a 30000 ms video.
        videoPosition = videoDuration;
        sendEvent(new VideoEvent(209));
    }

    private void start() {
        playWhenPrepared = false;
        player.start();
        onEventPlay();
        // Removed first so repeated starts keep a single progress chain instead of stacking them.
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, PROGRESS_MILLIS);
    }

    private void reportProgress() {
        // The chain ends once playback stops; start posts a new one.
        if (!isPlaying()) {
            return;
        }
        videoPosition = player.getCurrentPosition();
        videoDuration = player.getDuration();
        onPlayProgress(videoPosition, videoDuration);
        handler.postDelayed(progressTask, PROGRESS_MILLIS);
    }
}
