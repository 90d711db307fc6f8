/*
 * An immutable value: the constructor sets all four fields and only getters follow. The enums name
 * the request's outcome, scope, focus kind and use. The listener is how the request hears a later
 * change of its focus.
 */
package com.bytedance.bdp;

/**
 * A request of the app's audio for the system's audio focus (AudioFocusManager shares one focus
 * among all requests): what it plays (usage), how long it needs the focus (state), whether the
 * others pause for it (scope), and who hears the focus change.
 */
public class FocusRequest {
    /**
     * The three outcomes of asking for the focus: granted now, granted later, or refused.
     */
    public enum FocusResult {
        FOCUS_REQUEST_GRANTED,
        FOCUS_REQUEST_DELAYED,
        FOCUS_REQUEST_FAILED
    }

    /** SELF_ONLY: the request takes the focus from the app's other requests; SHARED: they keep playing. */
    public enum FocusScope {
        SELF_ONLY,
        SHARED
    }

    /**
     * Kinds of gaining and losing the focus, named after Android's audio focus kinds; FOCUS_NONE
     * means none is held.
     */
    public enum FocusState {
        FOCUS_NONE,
        GAIN,
        GAIN_TRANSIENT,
        GAIN_TRANSIENT_MAY_DUCK,
        GAIN_TRANSIENT_EXCLUSIVE,
        LOSS,
        LOSS_TRANSIENT,
        FOCUS_LOSS_TRANSIENT_CAN_DUCK
    }

    /**
     * What the sound is for: media playback or an alarm.
     */
    public enum FocusUsage {
        USAGE_MEDIA,
        USAGE_ALARM
    }

    /** Hears the request's focus change. */
    public interface FocusListener {
        void onFocusChanged(FocusState state);
    }

    private final FocusScope scope;
    private final FocusState focusState;
    private final FocusUsage usage;
    private final FocusListener listener;

    public FocusRequest(FocusScope scope, FocusState focusState, FocusUsage usage, FocusListener listener) {
        this.scope = scope;
        this.focusState = focusState;
        this.usage = usage;
        this.listener = listener;
    }

    public FocusScope getScope() {
        return scope;
    }

    public FocusState getFocusState() {
        return focusState;
    }

    public FocusUsage getUsage() {
        return usage;
    }

    public FocusListener getListener() {
        return listener;
    }
}
