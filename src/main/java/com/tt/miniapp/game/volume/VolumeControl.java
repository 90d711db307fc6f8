package com.tt.miniapp.game.volume;

/**
 * The volume control of a game (VolumeController) as the volume manager and panel hold it.
 */
public interface VolumeControl {
}
