/*
 * Reacts to Android audio focus changes for one track of an AudioPlayer. Any kind of focus loss
 * pauses that track if it has a media player. On regaining focus, it replays the player's
 * pausedAudioId, but only when the player's pausedByFocusLoss flag is set.
 */
package com.bytedance.bdp;

import android.media.AudioManager;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioPlayer player;
    public final AudioPlayer.PlayerTrack track;

    public AudioFocusListener(AudioPlayer player, AudioPlayer.PlayerTrack track) {
        this.player = player;
        this.track = track;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // -3, -2 and -1 are AudioManager's transient-can-duck, transient and permanent loss
            // codes; all three are handled alike, so even a duck request pauses.
            case -3:
            case -2:
            case -1:
                // Focus lost: pause the current audio.
                if (this.track.mediaPlayer != null) {
                    this.player.pause(this.track.audioId, null);
                }
                break;
            case 1:
                // Focus regained: resume audio paused because of the loss.
                if (this.player.pausedByFocusLoss) {
                    this.player.play(this.player.pausedAudioId, null);
                    // Clearing the flag after play keeps a later gain from replaying the same
                    // audio again.
                    this.player.pausedByFocusLoss = false;
                }
        }

    }
}
