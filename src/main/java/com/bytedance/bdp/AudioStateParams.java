/*
 * Parses the script's setAudioState arguments into fixed fields, filling in defaults for anything
 * optional.
 */
package com.bytedance.bdp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state setAudioState gives one of the app's audios: which one (audioId), its source, and how
 * it plays (autoplay, loop, volume 0..1, start position in seconds).
 */
public final class AudioStateParams {
    public final int audioId;
    public final String src;
    public final boolean autoplay;
    public final boolean loop;
    public final float volume;
    public final double startTime;

    private AudioStateParams(JSONObject json) throws JSONException {
        // getInt throws when audioId is missing, and parse passes that on.
        audioId = json.getInt("audioId");
        // With no src the field is null, so setAudioState keeps the track's current source.
        src = json.optString("src", null);
        autoplay = json.optBoolean("autoplay");
        loop = json.optBoolean("loop");
        // Full volume (1) when not given.
        volume = (float) json.optDouble("volume", 1);
        // In seconds. The default of 0 makes onPrepared skip the seek.
        startTime = json.optDouble("startTime", 0);
    }

    /** Throws when the arguments are not a JSON object or lack the audioId. */
    public static AudioStateParams parse(String args) throws JSONException {
        return new AudioStateParams(new JSONObject(args));
    }
}
