package com.tt.miniapp.game.volume;

import android.app.Activity;
import android.media.AudioManager;

import com.he.Helium;
import com.tt.miniapphost.AppBrandLogger;

/**
 * Manager of volume control:
 *
 * Steps the volume of the stream selected by {@link VolumeManager#type} through the controller;
 * Takes over the activity's volume control stream on resume and restores it on pause.
 */
public class VolumeManager {

    /**
     * Selects which stream adjustVolume steps; it must be VOLUME_TYPE_MUSIC or VOLUME_TYPE_CALL,
     * otherwise adjustVolume returns false.
     */
    public int type = VOLUME_TYPE_MUSIC;
    public int savedStreamType;

    // controller that applies the volume changes
    public VolumeControl controller;

    public void init(VolumeControl controller) {
        setController(controller);
    }

    /** A game started: the volume keys are its. */
    public void onGameStart() {
        onAppReady();
    }

    /** A volume key: true when the game's volume took it. */
    public boolean onVolumeKey(boolean raise) {
        return adjustVolume(raise);
    }

    public void onResume(Activity activity) {
        takeVolumeControl(activity);
    }

    public void onPause(Activity activity) {
        restoreVolumeControl(activity);
    }

    /** Back in focus (after the system's volume dialog, another window): the volumes are read again. */
    public void onWindowFocusChanged(boolean hasFocus) {
        setMuted(hasFocus);
    }

    /** The game's music volume; 0 without a control. */
    public int getVolume() {
        return controller == null ? 0 : ((VolumeController) controller).getMusicVolume();
    }

    public void setVolume(int volume) {
        if (controller != null) {
            ((VolumeController) controller).setMusicVolume(volume);
        }
    }

    public void onAppReady() {
        if (controller == null) {
            return;
        }
        AppBrandLogger.d("_Volume_Ctrl.G", "onAppReady isRTCLoaded:", Helium.isRTCLoaded());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void restoreVolumeControl(Activity activity) {
        if (activity != null) {
            activity.setVolumeControlStream(savedStreamType);
            AppBrandLogger.d("_Volume_Mgr", "onAppPause setVCS\uff1a", savedStreamType);
        }
    }

    public void setController(VolumeControl controller) {
        this.controller = controller;
    }

    /**
     * Must run before restoreVolumeControl: it records the stream the activity had, and a restore
     * without a prior take sets stream 0.
     */
    public void takeVolumeControl(Activity activity) {
        if (activity != null) {
            savedStreamType = activity.getVolumeControlStream();
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            AppBrandLogger.d("_Volume_Mgr", "onAppResume setVCS\uff1a", AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Returns true only when a controller exists and the type is known, so the caller can consume
     * the key event.
     */
    public boolean adjustVolume(boolean raise) {
        if (controller == null) {
            return false;
        }
        switch (type) {
            case VOLUME_TYPE_MUSIC:
                ((VolumeController) controller).stepMusicVolume((byte) (raise ? 1 : -1));
                return true;
            case VOLUME_TYPE_CALL:
                ((VolumeController) controller).stepCallVolume((byte) (raise ? 1 : -1));
                return true;
        }
        return false;
    }

    /**
     * Forwards the mute state through syncOnResume rather than any separate mute method.
     */
    public void setMuted(boolean mute) {
        if (controller == null) {
            return;
        }
        ((VolumeController) controller).syncOnResume(mute);
    }

    // stream identifier for event control
    public static final int VOLUME_TYPE_MUSIC = 0xF01;
    /**
     * These values also serve as tags on views and must stay distinct from each other.
     */
    public static final int VOLUME_TYPE_CALL = 0xF02;
}
