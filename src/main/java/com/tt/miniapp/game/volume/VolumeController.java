/*
 * Tracks the music and voice-call volumes in two VolumeRange objects, writes changes to the system
 * AudioManager and tells a VolumeOverlay to show or refresh the panel. Changes go through
 * stepState or setStateVolume. These update value, keep it between the range's type and max
 * through clampState, and notify the overlay. The public methods then push the value to stream 3
 * (music) or stream 0 (voice call). Each range's step id, 3841 or 3842, tells syncSystemVolume
 * which stream to read back.
 */
package com.tt.miniapp.game.volume;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Build;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.he.Helium;
import com.tt.miniapphost.AppBrandLogger;

public class VolumeController implements VolumeControl {
    public final AudioManager audioManager;
    public final VolumeOverlay overlay;
    public final VolumeRange musicState;
    public final VolumeRange callState;

    /**
     * Reads min, max and current volume for both streams once. Before API 28, getStreamMinVolume
     * is unavailable, so music uses 0 and call uses 1 as the minimum. The overlay container is a
     * hidden, full-size FrameLayout added to the activity's content view (16908290,
     * android.R.id.content), so the panel draws over the game.
     */
    public VolumeController(@NonNull Activity activity, @NonNull AudioManager audioManagerIn) {
        this.audioManager = audioManagerIn;
        int maxMusic = this.audioManager.getStreamMaxVolume(3);
        int minMusic;
        if (Build.VERSION.SDK_INT >= 28) {
            minMusic = this.audioManager.getStreamMinVolume(3);
        } else {
            minMusic = 0;
        }

        int curMusic = this.audioManager.getStreamVolume(3);
        this.musicState = new VolumeRange(minMusic, maxMusic, curMusic, 1, 3841);
        int maxCall = this.audioManager.getStreamMaxVolume(0);
        int minCall;
        if (Build.VERSION.SDK_INT >= 28) {
            minCall = this.audioManager.getStreamMinVolume(0);
        } else {
            minCall = 1;
        }

        int curCall = this.audioManager.getStreamVolume(0);
        this.callState = new VolumeRange(minCall, maxCall, curCall, 1, 3842);
        FrameLayout parent = (FrameLayout) activity.findViewById(16908290);
        FrameLayout container = new FrameLayout(activity);
        parent.addView(container, new FrameLayout.LayoutParams(-1, -1));
        container.setVisibility(8);
        this.overlay = new VolumeOverlay(this, container);
    }

    public int getMusicVolume() {
        return this.musicState.value;
    }

    /**
     * Writes to the system only when setStateVolume reports a change; flags 0 asks for no system
     * volume UI.
     */
    public void setMusicVolume(int vol) {
        if (this.setStateVolume(vol, this.musicState)) {
            this.audioManager.setStreamVolume(3, this.musicState.value, 0);
        }

    }

    public int getMusicMaxVolume() {
        return this.musicState.max;
    }

    /**
     * Returns type, the field that clampState uses as the lower bound.
     */
    public int getMusicMinVolume() {
        return this.musicState.type;
    }

    /**
     * Unlike setMusicVolume, this always writes to the stream, even when stepState ignored the
     * step code.
     */
    public void stepMusicVolume(byte step) {
        this.stepState(step, this.musicState);
        this.audioManager.setStreamVolume(3, this.musicState.value, 0);
    }

    public int getCallVolume() {
        return this.callState.value;
    }

    public void setCallVolume(int vol) {
        if (this.setStateVolume(vol, this.callState)) {
            this.audioManager.setStreamVolume(0, this.callState.value, 0);
        }

    }

    public int getCallMaxVolume() {
        return this.callState.max;
    }

    public int getCallMinVolume() {
        return this.callState.type;
    }

    /**
     * When Helium.isRTCLoaded() is false, call-volume steps adjust the music range and stream
     * instead.
     */
    public void stepCallVolume(byte step) {
        if (!Helium.isRTCLoaded()) {
            this.stepState(step, this.musicState);
            this.audioManager.setStreamVolume(3, this.musicState.value, 0);
        } else {
            this.stepState(step, this.callState);
            this.audioManager.setStreamVolume(0, this.callState.value, 0);
        }

    }

    public void setMicMute(boolean val) {
        if (Helium.isRTCLoaded()) {
            this.audioManager.setMicrophoneMute(val);
        }

    }

    /**
     * Rereads system volumes only when focusChanged is true; the call stream is checked only when
     * RTC is loaded.
     */
    public void syncOnResume(boolean focusChanged) {
        if (focusChanged) {
            this.syncSystemVolume(this.musicState);
            if (Helium.isRTCLoaded()) {
                this.syncSystemVolume(this.callState);
            }

        }
    }

    /**
     * Applies type first and max second, so if type exceeded max the result would be max.
     */
    public final void clampState(VolumeRange state) {
        state.value = Math.max(state.type, state.value);
        state.value = Math.min(state.max, state.value);
    }

    /**
     * 1 and -1 move value by min. -128 saves value in lastValue and drops it to type. 127 restores
     * lastValue, or min if lastValue is 0 or below. Any other code returns without clamping or
     * showing the overlay. Example: with value 5, -128 saves 5, and a later 127 restores 5.
     */
    public final void stepState(byte step, VolumeRange state) {
        if (1 == step) {
            state.value += state.min;
        } else if (-1 == step) {
            state.value -= state.min;
        } else {
            int tmp;
            if (-128 == step) {
                state.lastValue = state.value;
                tmp = state.type;
                state.value = tmp;
            } else if (127 == step) {
                state.value = state.lastValue;
                if (state.value <= 0) {
                    tmp = state.min;
                    state.value = tmp;
                }
            } else {
                return;
            }
        }

        this.clampState(state);
        this.overlay.showOnVolumeChange(state.step, Helium.isRTCLoaded());
    }

    /**
     * Only the two known step ids map to a stream, and any other id returns. The overlay refreshes
     * only when the system value differs from the cached one.
     */
    public final void syncSystemVolume(VolumeRange state) {
        int vol;
        if (state.step == 3841) {
            vol = this.audioManager.getStreamVolume(3);
        } else {
            if (state.step != 3842) {
                return;
            }

            vol = this.audioManager.getStreamVolume(0);
        }

        if (vol != state.value) {
            state.value = vol;
            this.overlay.refreshOnResume(state.step, Helium.isRTCLoaded());
            AppBrandLogger.d("_Volume_Ctrl.G", new Object[]{"syncSystemVolume streamType=", state.step, ",vol=", state.value});
        }

    }

    /**
     * Clamps, snaps value to a multiple of min with ties going up, then clamps again because
     * rounding can pass max. Example with min 2: vol 5 gives pre 4 and next 6, both 1 away, so 6
     * wins. Landing on type also resets lastValue. The overlay refreshes on every call.
     */
    public final boolean setStateVolume(int vol, VolumeRange state) {
        int tmp = state.value;
        state.value = vol;
        this.clampState(state);
        if (state.value % state.min != 0) {
            int pre = state.value / state.min * state.min;
            int next = pre + state.min;
            int prevEnd = Math.abs(pre - state.value);
            int nextEnd = Math.abs(next - state.value);
            if (prevEnd < nextEnd) {
                state.value = pre;
            } else {
                state.value = next;
            }
        }

        this.clampState(state);
        if (state.value == state.type) {
            state.lastValue = state.type;
        }

        this.overlay.onKeyVolumeKeep(state.step, Helium.isRTCLoaded());
        return tmp != state.value;
    }

    /**
     * Returns null for a null activity or when the audio service lookup fails or yields null;
     * failures are logged, not thrown.
     */
    public static VolumeController create(Activity act) {
        if (act == null) {
            return null;
        } else {
            AudioManager audioManager = null;

            try {
                audioManager = (AudioManager) act.getSystemService("audio");
            } catch (Throwable e) {
                AppBrandLogger.e("_Volume_Ctrl.G", new Object[]{e});
            }

            return audioManager == null ? null : new VolumeController(act, audioManager);
        }
    }
}
