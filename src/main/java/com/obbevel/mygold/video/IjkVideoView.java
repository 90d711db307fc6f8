/*
 * Puts an IMediaPlayer in a FrameLayout and keeps two states, so requests made before preparation
 * are replayed once the player is ready. openVideo always discards the previous player and builds
 * a new one, which is also how errors are retried. Frames go to a Surface taken from the
 * TextureView when its texture appears or, from Android 8, made by the view itself and handed to
 * the TextureView; destroy releases that texture. The RenderView's size comes from
 * VideoLayoutHelper, fed with the video size the player reports.
 */
package com.obbevel.mygold.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Video view on an IMediaPlayer, after the ijkplayer sample's IjkVideoView: it opens the player
 * for a URI, keeps the playback state, and renders into a TextureView sized by VideoLayoutHelper.
 * Position and duration are in milliseconds.
 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = "IjkVideoView";

    /**
     * Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED count as playback states for
     * isInPlaybackState.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private Uri uri;
    private IMediaPlayer mediaPlayer;
    /**
     * currentState is what the player has reached; targetState is what the caller last asked for,
     * applied when preparation finishes.
     */
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * Milliseconds to seek to once prepared; 0 means no pending seek, and the video then simply
     * starts from its beginning.
     */
    private int seekWhenPrepared;
    private int bufferPercentage;
    /**
     * Counts error reopens for the current URI; setVideoURI resets it, reopens after an error do
     * not.
     */
    private int retries;
    private int maxBufferSize;

    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;

    private PlayerSettings settings;
    private RenderView renderView;
    private VideoLayoutHelper layoutHelper;
    /**
     * From Android 8 the view makes its own texture, so frames are decoded (and rendering-start is
     * reported) even while the view is hidden and has never been drawn. Before that the
     * TextureView's texture is used once it exists.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * The Surface the player draws into; null while no texture is available.
     */
    private Surface surface;

    public IjkVideoView(Context context) {
        super(context);
        init(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        settings = new PlayerSettings(context);
        renderView = new RenderView(context);
        layoutHelper = new VideoLayoutHelper(renderView);
        renderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                // Our own texture already has a Surface bound to the player, so the callback
                // leaves it alone.
                if (surfaceTexture != null) {
                    return;
                }
                // Before Android 8 this is the only place the Surface is made; a player opened
                // earlier gets it now, one opened later picks it up in attachSurface.
                surface = new Surface(st);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (surfaceTexture != null) {
                    // Our own texture outlives the view's window; destroy() releases it.
                    return false;
                }
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface = null;
                // Returning true lets the TextureView release its texture; the player is detached
                // from the Surface first so it stops drawing into it.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        // WRAP_CONTENT with centre gravity lets RenderView take the size VideoLayoutHelper
        // measures and sit centred, leaving bars around it.
        addView(renderView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * A TextureView drops its texture when it leaves the window; our own is handed back to it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only our own texture, from Android 8 on, is handed back; before that the view makes a
        // new texture, which reaches the player through onSurfaceTextureAvailable.
        if (surfaceTexture != null && renderView.getSurfaceTexture() != surfaceTexture) {
            renderView.setSurfaceTexture(surfaceTexture);
        }
    }

    /**
     * The scale mode of VideoLayoutHelper: 0 fits the video inside the view, 1 fills the view
     * (cropping), 2 fits without enlarging, 3 stretches, 4 and 5 force 16:9 and 4:3.
     */
    public void setAspectRatio(int aspectRatio) {
        // requestLayout re-measures RenderView with the new mode; the player is not touched.
        layoutHelper.setScaleMode(aspectRatio);
        renderView.requestLayout();
    }

    /**
     * Read-ahead limit in bytes. Android's MediaPlayer, the player used here, sizes its own buffer
     * and takes no such option, so the value is only kept.
     */
    public void setMaxBufferSize(int bytes) {
        maxBufferSize = bytes;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setVideoURI(Uri uri) {
        // A new URI starts from position 0 with a full retry count.
        this.uri = uri;
        seekWhenPrepared = 0;
        retries = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The player of the current URI, or null after stopPlayback/release.
     */
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        // release(false) drops the old player but keeps targetState, so a start asked for before
        // this reopen still happens once the new player is prepared.
        release(false);
        mediaPlayer = new AndroidMediaPlayer();
        mediaPlayer.setOnPreparedListener(this::onPrepared);
        // Size changes, e.g. a stream switching resolution, re-measure the view; sarNum and sarDen
        // carry the pixel aspect ratio.
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            layoutHelper.setVideoSize(width, height);
            layoutHelper.setSampleAspectRatio(sarNum, sarDen);
            renderView.requestLayout();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        mediaPlayer.setOnErrorListener(this::onError);
        // Without a listener, info events are reported as not handled.
        mediaPlayer.setOnInfoListener((mp, what, extra) -> onInfoListener != null && onInfoListener.onInfo(mp, what, extra));
        // Only stored here; read through getBufferPercentage.
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        // Reset so the previous video's percentage is not reported for the new one.
        bufferPercentage = 0;
        try {
            mediaPlayer.setDataSource(getContext(), uri, null);
            // The surface is attached before prepareAsync, so the player has its output when
            // preparation starts.
            attachSurface();
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Mute is applied per player, so every reopen applies it again.
            if (settings.isMuted()) {
                mediaPlayer.setVolume(0f, 0f);
            }
            mediaPlayer.prepareAsync();
            // PREPARING is set only when prepareAsync returned without throwing.
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Unable to open content: " + uri, e);
            // The half-set-up player is released here, so mediaPlayer is null in the error state
            // and isInPlaybackState is false.
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
        }
    }

    private void attachSurface() {
        // From Android 8, with no Surface from the TextureView yet, the view makes a detached
        // texture (false: not single-buffer mode) so decoding can begin at once.
        if (surface == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            surfaceTexture = new SurfaceTexture(false);
            surface = new Surface(surfaceTexture);
        }
        if (surfaceTexture != null && renderView.getSurfaceTexture() != surfaceTexture) {
            renderView.setSurfaceTexture(surfaceTexture);
        }
        // Before Android 8 with no texture yet nothing is set; onSurfaceTextureAvailable attaches
        // the Surface later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    private void onPrepared(IMediaPlayer mp) {
        currentState = STATE_PREPARED;
        // The size is taken here too, in case no size-change callback arrived before preparation.
        layoutHelper.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
        renderView.requestLayout();
        // A seek asked for while preparing, or the position saved by onError, is applied before
        // starting; seekTo then clears the pending value.
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        // Starts only if start was called, or restart or onError kept PLAYING; otherwise the video
        // waits prepared.
        if (targetState == STATE_PLAYING) {
            start();
        }
    }

    /**
     * Player errors (a dropped stream, say) reopen the URI at the same position up to the
     * settings' retry count; after that the view stays in the error state.
     */
    private boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.w(TAG, "Error: " + what + "," + extra);
        // E.g. with a retry count of 2, the third error in a row leaves the view in STATE_ERROR.
        if (retries < settings.getRetryCount() && uri != null) {
            retries++;
            int position = 0;
            try {
                // The position is read before openVideo releases this player.
                position = (int) mp.getCurrentPosition();
            } catch (IllegalStateException e) {
                // A player in the error state may refuse to tell its position; start over then.
            }
            // targetState is kept across the reopen, so a playing video resumes playing and a
            // paused one stays paused.
            int target = targetState;
            openVideo();
            // Set after openVideo so the saved position becomes the seek applied in onPrepared.
            seekWhenPrepared = position;
            targetState = target;
            return true;
        }
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        // Returning true marks the error handled, so Android's MediaPlayer does not follow it with
        // a completion callback.
        return true;
    }

    public void start() {
        // Before preparation this only records the request; onPrepared calls start again once
        // ready.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // A prepared player that is not playing is left as it is, yet targetState still becomes
        // PAUSED, which cancels a pending start.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    /**
     * Plays the current video again from its start, as after a completed loop.
     */
    public void restart() {
        if (isInPlaybackState()) {
            // After completion the player is still prepared, so seeking to 0 and starting replays
            // without reopening.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            currentState = STATE_PLAYING;
            targetState = STATE_PLAYING;
        } else {
            targetState = STATE_PLAYING;
            // Idle, error or still preparing: the URI is reopened and starts once prepared.
            openVideo();
        }
    }

    /**
     * Stops and releases the player; setVideoURI opens it again.
     */
    public void stopPlayback() {
        if (isInPlaybackState()) {
            mediaPlayer.stop();
        }
        release(true);
    }

    /**
     * Releases the player; with clearTargetState a pending start is forgotten as well.
     */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // reset returns the player to idle before it is released.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * Releases the player and the view's own texture, for a view that leaves the screen for good.
     */
    public void destroy() {
        release(true);
        if (surfaceTexture != null) {
            // surface and surfaceTexture are made together in attachSurface, so surface is
            // non-null here.
            surface.release();
            surfaceTexture.release();
            surface = null;
            surfaceTexture = null;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    public boolean isPreparing() {
        return currentState == STATE_PREPARING;
    }

    public boolean isInPlaybackState() {
        // PREPARING is excluded because the player cannot yet report position or duration or
        // accept start.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        // -1 stands for an unknown duration while nothing is prepared.
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : -1;
    }

    public int getBufferPercentage() {
        // Returns the last buffering update while a player exists, even before preparation; 0 with
        // no player.
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            // Cleared so a later reopen through restart does not jump to an old pending position.
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    /**
     * The texture view the video is drawn into, measured from the video size and scale mode.
     */
    private class RenderView extends TextureView {
        RenderView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The measure specs go to VideoLayoutHelper, which works out the size from the video's
            // aspect and the scale mode.
            layoutHelper.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(layoutHelper.getMeasuredWidth(), layoutHelper.getMeasuredHeight());
        }
    }
}
