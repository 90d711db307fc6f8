/*
 * Declares a media player controller: playlist and item loading, transport control (prepare, play,
 * pause, stop), queries for position, duration, volume and status, configuration of options,
 * render target and source, and lifecycle calls for release, destruction and state restore. Items
 * are typed as ShareImageSource, and the two nested callback types declare no methods.
 */
package com.bytedance.bdp;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

public interface PlayerControl {

    void setEventListener(ShareImageParams listener);

    void reset();
    void registerCallback(String name, EventCallback callback);
    void setPlaylist(List<ShareImageSource> items);
    void loadItem(ShareImageSource item, StateListener listener);

    void prepare();

    void play();

    void pause();

    void setCurrentItem(ShareImageSource item);

    void stop();

    double getPosition();

    double getDuration();

    void setVolume(double volume);

    double getVolume();

    boolean isPlaying();

    @NonNull PlayerStatus getStatus();

    ShareImageSource getCurrentItem();

    void setOptions(PlayerOptions options);

    void setRenderTarget(RenderTarget target);
    
    void setSourceConfig(SensorConfig config);

    void release();

    void destroy();

    void restoreState(Bundle extra);

    /**
     * Declares no methods; it only types the callback passed to registerCallback.
     */
    interface EventCallback {

    }

    /**
     * Declares no methods; it only types the listener passed to loadItem.
     */
    interface StateListener {

    }
}
