// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which no registry serves: video playback options.
package com.bytedance.msdk.api;

public class TTVideoOption {
    public boolean muted;
    public float volume = 1f;

    public static class Builder {
        private final TTVideoOption option = new TTVideoOption();

        public Builder setMuted(boolean muted) { option.muted = muted; return this; }
        public Builder setAdmobAppVolume(float volume) { option.volume = volume; return this; }
        public TTVideoOption build() { return option; }
    }
}
