/*
 * Keeps one MediaPlayer per audioId in a shared singleton and drives it from the script's calls.
 * setAudioState creates or reuses the track, and when the source changes it resets and prepares
 * the player asynchronously. The prepared callback seeks, reports "canplay" and starts the track
 * if autoplay was waiting. Starting asks the screen controller for audio focus through the track's
 * focus request, and an end or error gives that focus back. Each start, pause, stop or release
 * re-checks the tracks so the noisy-audio receiver is registered only while some prepared track
 * plays. setAudioState, play, pause, releaseAll, pauseAll, onPrepared and updateNoisyReceiver
 * synchronize on the instance.
 */
package com.bytedance.bdp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.jsbridge.JsBridge;
import com.tt.miniapp.manager.AudioNoisyReceiverManager;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The running app's audios (its setAudioState), each a track on a MediaPlayer by audioId. A track
 * that plays holds the app context's audio focus (losing it pauses the track, regaining it resumes
 * it) and is paused when the audio becomes noisy (headphones unplugged). The script hears each
 * track's state ("canplay", "play", "pause", "ended", "error") as "onAudioStateChange".
 */
public final class AudioPlayer {
    private static final String TAG = "tma_AudioPlayer";
    /**
     * Created eagerly and shared by every caller through getInstance, so tracks outlive any single
     * activity until releaseAll.
     */
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    /** Hears how an operation on a track ended. */
    public interface TaskListener {
        void onFailed(String errMsg, Throwable throwable);

        void onSuccess();
    }

    /** One audio of the app. */
    public static final class PlayerTrack {
        public final int audioId;
        /**
         * Created together with the track in setAudioState and released only in releaseAll.
         */
        public MediaPlayer mediaPlayer;
        /**
         * Last source given to the player; a setAudioState with this same src skips reset and
         * preparation.
         */
        String src;
        /**
         * Set by onPrepared and cleared on each new source; pause, pauseAll and
         * updateNoisyReceiver query isPlaying only on prepared tracks.
         */
        boolean prepared;
        /**
         * An autoplay request waiting for preparation; onPrepared consumes it and pause cancels
         * it.
         */
        boolean playWhenPrepared;
        /**
         * Built on the track's first start and reused for later focus requests and for giving
         * focus back in stopped.
         */
        FocusRequest focusRequest;

        PlayerTrack(int audioId) {
            this.audioId = audioId;
        }
    }

    /** True while a track waits to resume because the app lost the audio focus. */
    public boolean pausedByFocusLoss;
    /**
     * Set together with pausedByFocusLoss to the track that a listener-less pause actually
     * stopped.
     */
    public int pausedAudioId;

    /**
     * Tracks by audioId; setAudioState adds entries and releaseAll clears them.
     */
    private final SparseArray<PlayerTrack> tracks = new SparseArray<>();
    /**
     * Any noisy broadcast pauses every playing track; updateNoisyReceiver registers and
     * unregisters this receiver.
     */
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pauseAll();
        }
    };
    /**
     * Mirrors whether noisyReceiver is registered, so register and unregister each run once per
     * change of the playing state.
     */
    private boolean noisyRegistered;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Gives the track its source and way of playing; with autoplay it plays once ready. */
    public synchronized void setAudioState(AudioStateParams params, TaskListener listener) {
        // The track is stored before any setup, so a setup that throws still leaves the new track
        // and player in the map.
        PlayerTrack track = tracks.get(params.audioId);
        if (track == null) {
            track = new PlayerTrack(params.audioId);
            track.mediaPlayer = new MediaPlayer();
            tracks.put(params.audioId, track);
        }
        // Final copy that the listener lambdas below capture to report on this track.
        final PlayerTrack current = track;
        MediaPlayer player = track.mediaPlayer;
        try {
            // An empty src, or the src already set, keeps the current player and its preparation;
            // only loop and volume are applied then.
            if (!TextUtils.isEmpty(params.src) && !params.src.equals(track.src)) {
                // reset returns the player to idle, so a new data source can be set even while it
                // is playing or prepared.
                player.reset();
                track.src = params.src;
                // Cleared before prepareAsync, so play fails and autoplay waits until the new
                // source's onPrepared.
                track.prepared = false;
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(params.src);
                // startTime is in seconds: 1.5 becomes 1500 ms for seekTo, and the cast drops
                // fractions of a millisecond.
                player.setOnPreparedListener(mp -> onPrepared(current, (int) (params.startTime * 1000)));
                player.setOnCompletionListener(mp -> {
                    if (!mp.isLooping()) {
                        stopped(current, "ended");
                    }
                });
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and "error" is the only state sent.
                player.setOnErrorListener((mp, what, extra) -> {
                    stopped(current, "error");
                    return true;
                });
                player.prepareAsync();
            }
            // Applied on every call, including ones that kept the source.
            player.setLooping(params.loop);
            player.setVolume(params.volume, params.volume);
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "setAudioState", e);
            // Any exception from the setup above reports the src and skips both autoplay and
            // onSuccess.
            listener.onFailed("set src fail: " + params.src, e);
            return;
        }
        // Autoplay starts at once when the same source is already prepared; otherwise onPrepared
        // starts it later.
        if (params.autoplay) {
            if (track.prepared) {
                start(track);
            } else {
                track.playWhenPrepared = true;
            }
        }
        listener.onSuccess();
    }

    /** Plays the track (after the app got the audio focus). */
    public synchronized void play(int audioId, TaskListener listener) {
        PlayerTrack track = tracks.get(audioId);
        // Only autoplay waits for preparation; a direct play on an unknown or still-preparing
        // track fails at once.
        if (track == null || !track.prepared) {
            if (listener != null) {
                listener.onFailed("audio not ready: " + audioId, null);
            }
            return;
        }
        // start only logs when focus is refused, and success is reported once start has been
        // called.
        start(track);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Pauses the track. A pause without a listener is the system's (the app lost the audio focus):
     * the track resumes when the focus comes back.
     */
    public synchronized void pause(int audioId, TaskListener listener) {
        PlayerTrack track = tracks.get(audioId);
        if (track != null) {
            // Cancels a pending autoplay, so a pause before preparation keeps onPrepared from
            // starting the track.
            track.playWhenPrepared = false;
        }
        if (track != null && track.prepared && track.mediaPlayer.isPlaying()) {
            track.mediaPlayer.pause();
            // The focus-loss flag and id are recorded only when the track was actually playing.
            if (listener == null) {
                pausedByFocusLoss = true;
                pausedAudioId = audioId;
            }
            notifyState(audioId, "pause");
        }
        // A caller's listener hears success even for an unknown or non-playing track.
        if (listener != null) {
            listener.onSuccess();
        }
        updateNoisyReceiver();
    }

    /** Releases every track's player, once the app that made them has ended. */
    public synchronized void releaseAll() {
        for (int i = 0; i < tracks.size(); i++) {
            // Each player is released before the map is cleared; a later setAudioState for any
            // audioId builds a fresh track and player.
            tracks.valueAt(i).mediaPlayer.release();
        }
        tracks.clear();
        updateNoisyReceiver();
    }

    /**
     * Runs from the noisy broadcast; unlike pause it leaves the focus-loss fields and any pending
     * autoplay untouched.
     */
    private synchronized void pauseAll() {
        for (int i = 0; i < tracks.size(); i++) {
            PlayerTrack track = tracks.valueAt(i);
            if (track.prepared && track.mediaPlayer.isPlaying()) {
                track.mediaPlayer.pause();
                notifyState(track.audioId, "pause");
            }
        }
        updateNoisyReceiver();
    }

    /**
     * Runs from the prepared listener; the seek comes before "canplay" and before any deferred
     * start, so autoplay begins at startTime. A startTime of 0 skips the seek.
     */
    private synchronized void onPrepared(PlayerTrack track, int startMillis) {
        track.prepared = true;
        if (startMillis > 0) {
            track.mediaPlayer.seekTo(startMillis);
        }
        notifyState(track.audioId, "canplay");
        if (track.playWhenPrepared) {
            track.playWhenPrepared = false;
            start(track);
        }
    }

    private void start(final PlayerTrack track) {
        // Runs under its callers' lock (setAudioState, play, onPrepared); the focus callback
        // converts the controller's focus state to an AudioManager code for AudioFocusListener.
        if (track.focusRequest == null) {
            final AudioFocusListener focusListener = new AudioFocusListener(this, track);
            track.focusRequest = new FocusRequest(FocusRequest.FocusScope.SELF_ONLY, FocusRequest.FocusState.GAIN,
                    FocusRequest.FocusUsage.USAGE_MEDIA, state -> focusListener.onAudioFocusChange(toAndroidFocus(state)));
        }
        ServiceContainer container = AppbrandApplicationImpl.getInstance().getServiceContainer();
        // Without a service container the track plays without asking for focus; only an explicit
        // FOCUS_REQUEST_FAILED stops the start, and then no "play" is sent.
        if (container != null && container.getService(ScreenController.class).requestFocus(track.focusRequest)
                == FocusRequest.FocusResult.FOCUS_REQUEST_FAILED) {
            AppBrandLogger.w(TAG, "no audio focus for", track.audioId);
            return;
        }
        track.mediaPlayer.start();
        notifyState(track.audioId, "play");
        updateNoisyReceiver();
    }

    /**
     * Runs from the end and error listeners; the track stays in the map with prepared unchanged,
     * and focus is given back only if a start built the request.
     */
    private void stopped(PlayerTrack track, String state) {
        ServiceContainer container = AppbrandApplicationImpl.getInstance().getServiceContainer();
        if (container != null && track.focusRequest != null) {
            container.getService(ScreenController.class).releaseFocus(track.focusRequest);
        }
        notifyState(track.audioId, state);
        updateNoisyReceiver();
    }

    /** The noisy broadcast is heard while a track plays. */
    private synchronized void updateNoisyReceiver() {
        // With two tracks and one of them playing, playing ends true and the receiver is
        // registered once; when both stop, the next call unregisters it once.
        boolean playing = false;
        for (int i = 0; i < tracks.size(); i++) {
            PlayerTrack track = tracks.valueAt(i);
            playing |= track.prepared && track.mediaPlayer.isPlaying();
        }
        if (playing && !noisyRegistered) {
            AudioNoisyReceiverManager.INSTANCE.register(noisyReceiver);
        } else if (!playing && noisyRegistered) {
            AudioNoisyReceiverManager.INSTANCE.unregister(noisyReceiver);
        }
        noisyRegistered = playing;
    }

    /**
     * All gain kinds collapse to AUDIOFOCUS_GAIN, the loss kinds keep their distinction, and any
     * other state maps to 0.
     */
    private static int toAndroidFocus(FocusRequest.FocusState state) {
        switch (state) {
            case GAIN:
            case GAIN_TRANSIENT:
            case GAIN_TRANSIENT_MAY_DUCK:
            case GAIN_TRANSIENT_EXCLUSIVE:
                return AudioManager.AUDIOFOCUS_GAIN;
            case LOSS:
                return AudioManager.AUDIOFOCUS_LOSS;
            case LOSS_TRANSIENT:
                return AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
            case FOCUS_LOSS_TRANSIENT_CAN_DUCK:
                return AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
            default:
                return 0;
        }
    }

    private static void notifyState(int audioId, String state) {
        JsBridge bridge = AppbrandApplicationImpl.getInstance().getJsBridge();
        try {
            // Sends a JSON string such as {"audioId":3,"state":"play"}; a JSON error is only
            // logged.
            bridge.sendMsgToJsCore("onAudioStateChange", new JSONObject().put("audioId", audioId).put("state", state).toString());
        } catch (JSONException e) {
            AppBrandLogger.e(TAG, e);
        }
    }
}
