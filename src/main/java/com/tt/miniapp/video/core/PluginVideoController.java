/*
 * Mounts a PluginMediaViewLayout into a host container, reports playback, progress, touch and
 * fullscreen changes as numbered VideoEvent messages through sendEvent, and maps incoming numeric
 * commands onto the base controller's play, pause, stop, replay and seek calls. Call
 * attachToContainer before anything that needs the layout: it records the context, creates the
 * layout once and reuses it, binds its video view and registers this controller as the fullscreen
 * callback. The active flag changes only through activate and deactivate, and deactivate releases
 * playback only when a video is playing.
 */
package com.tt.miniapp.video.core;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.bdp.BoolIntCallback;
import com.bytedance.bdp.ValueHolder;
import com.bytedance.bdp.VideoEvent;
import com.tt.miniapp.video.base.VideoBaseController;

import java.lang.ref.WeakReference;

public class PluginVideoController extends VideoBaseController implements BoolIntCallback {

    /**
     * Held weakly so the controller does not keep the Context alive; getContext yields null before
     * attachToContainer or after the Context is collected.
     */
    public WeakReference<Context> contextRef;
    public boolean active = false;

    public PluginMediaViewLayout mediaLayout;


    @Override
    public Context getContext() {
        return contextRef != null && contextRef.get() != null ? contextRef.get() : null;
    }

    @Override
    public void onEventPlay() {
        super.onEventPlay();
        sendEvent(new VideoEvent(101));
    }

    @Override
    public void onEventPause() {
        super.onEventPause();
        sendEvent(new VideoEvent(113));
    }

    // Reports the controller's stored duration and position; the arguments are not used.
    @Override
    public void onPlayProgress(int position, int duration) {
        VideoEvent message = new VideoEvent(111);
        Bundle _bundle = new Bundle();
        _bundle.putInt("duration", videoDuration);
        _bundle.putInt("position", videoPosition);
        message.setData(_bundle);
        sendEvent(message);
    }

    /**
     * Each call replaces the context reference but reuses an existing layout, so repeated attaches
     * move one layout between containers. Event 200 is sent only after the video view is bound.
     */
    public void attachToContainer(Context context, ViewGroup rootContainer) {
        contextRef = new WeakReference<>(context);
        if (mediaLayout == null) {
            mediaLayout = new PluginMediaViewLayout(context);
        }

        setVideoView(mediaLayout.getVideoView());
        getVideoView().setFullScreenCallback(this);
        sendEvent(new VideoEvent(200));
        if (mediaLayout != null) {
            if (mediaLayout.getPluginMainContainer() != null) {
                mediaLayout.getPluginMainContainer().setOnTouchListener(new View.OnTouchListener() {
                    // Down sends 207 only outside fullscreen, while up always sends it. Returning
                    // isFullScreen() marks the touch as consumed in fullscreen, so the container's
                    // own touch handling runs only when not fullscreen.
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (!isFullScreen()) {
                                    sendEvent(new VideoEvent(207));
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                sendEvent(new VideoEvent(207));
                                break;
                        }
                        return isFullScreen();
                    }
                });
            }
        }
        // A view that still has a parent from an earlier attach cannot be added again (addView
        // throws IllegalStateException), so it is detached first.
        if (mediaLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) mediaLayout.getParent()).removeView(mediaLayout);
        }
        rootContainer.addView(mediaLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns null until attachToContainer has created the layout.
     */
    public TextureView getRenderView2() {
        if (mediaLayout != null) {
            return mediaLayout.getVideoView().getRenderView();
        }
        return null;
    }

    public void setFullscreen(boolean fullscreen) {
    }


    public void activate() {
        if (active) {
            return;
        }
        this.active = true;
    }

    /**
     * A paused or stopped video only clears the flag; event 204 and release happen only while
     * playing.
     */
    public void deactivate() {
        if (!active) {
            return;
        }
        this.active = false;
        if (isPlaying()) {
            sendEvent(new VideoEvent(204));
            release();
        }
    }


    @Override
    public void onStateChanged(boolean isFullScreen, int direction) {
        VideoEvent message = new VideoEvent(202);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fullscreen", isFullScreen);
        bundle.putInt("orientation", direction);
        message.setData(bundle);
        sendEvent(message);
    }

    @Override
    public void handleCommand(int event) {
        switch (event) {
            case 2010:
                play();
                break;
            case 2007:
                stop();
                break;
            case 1002:
                setFullscreen(!isFullScreen());
                break;
            case 1004:
                if (!isFullScreen()) {
                    return;
                }
                setFullscreen(false);
                break;
            case 2008:
                pause();
                break;
            case 2012:
                replay();
                break;
        }
    }


    @Override
    public void handleEvent(ValueHolder valueHolder) {
        if (valueHolder != null) {
            int event = valueHolder.getSize();
            switch (event) {
                case 2009:
                    int time = (int) valueHolder.getPayload();
                    if (time >= 0) {
                        seekTo(time);
                    }
                    break;
            }
        }
    }

    @Override
    public ViewGroup getPluginContainer() {
        if (mediaLayout != null) {
            return mediaLayout.getPluginMainContainer();
        }
        return null;
    }
}
