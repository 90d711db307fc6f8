/*
 * Wraps one page video. The constructor wires the player, the poster and the full-screen helper to
 * this layout, and update applies the page's params in a fixed order. onVideoEvent reports every
 * player event back to the page under the component's id, and release takes the parts down. Play,
 * pause and stop all go through dispatchEvent, while seeking uses handleEvent instead.
 */
package com.tt.miniapp.component.nativeview.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.widget.FrameLayout;

import com.bytedance.bdp.CallbackHolder;
import com.bytedance.bdp.ContextHolder;
import com.bytedance.bdp.FullscreenVideoComponent;
import com.bytedance.bdp.CodeDataHolder;
import com.bytedance.bdp.VideoEvent;
import com.bytedance.bdp.VideoPosterController;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.NativeComponent;
import com.tt.miniapp.video.base.VideoBaseController;
import com.tt.miniapp.video.core.PluginVideoController;
import com.tt.miniapp.view.webcore.AbsoluteLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page's video player (insertVideoPlayer): the player (PluginVideoController) in its media
 * layout, the poster over it until the video plays, full screen on the activity's window. Params:
 * "filePath" (the source), "poster", "objectFit" (the poster's scale), "controls", "autoplay",
 * "fullScreen", and "action" ("play", "pause", "stop", "seek" to "data" ms). The player's events go
 * to the page as "onVideoStateChange" ({videoPlayerId, event, and the event's data}).
 */
public class VideoView extends FrameLayout implements NativeComponent, ContextHolder, VideoBaseController.EventListener {
    private final int videoPlayerId;
    private final WebViewManager.WebViewHost host;
    private final PluginVideoController controller = new PluginVideoController();
    private final VideoPosterController poster = new VideoPosterController();
    private final FullscreenVideoComponent fullscreen;

    public VideoView(Context context, int videoPlayerId, WebViewManager.WebViewHost host) {
        super(context);
        this.videoPlayerId = videoPlayerId;
        this.host = host;
        // The listener is set before the player is attached and activated, so this view hears
        // events from the start.
        controller.setEventListener(this);
        controller.attachToContainer(context, this);
        controller.activate();
        poster.attachPoster(context, this);
        poster.setListener(new CallbackHolder(this));
        fullscreen = new FullscreenVideoComponent(this, host);
    }

    public int getComponentId() {
        return videoPlayerId;
    }

    /** The page's layer of components, where the video sits when it is not full screen. */
    public AbsoluteLayout getViewParent() {
        return host.getNativeViewManager().getLayer();
    }

    public PluginVideoController getController() {
        return controller;
    }

    public VideoPosterController getPoster() {
        return poster;
    }

    @Override
    public VideoView getHost() {
        return this;
    }

    /** A command of the player's UI (2010 play, 2008 pause, 2007 stop, 2012 replay). */
    public void dispatchEvent(int command) {
        controller.handleCommand(command);
    }

    @Override
    public void update(JSONObject params) {
        // Every key is optional and handled on its own. A new source also marks the poster
        // playable.
        if (params.has("filePath")) {
            controller.setDataSource(params.optString("filePath"));
            poster.setPlayable(true);
        }
        if (params.has("poster")) {
            poster.setPosterUrl(params.optString("poster"));
        }
        if (params.has("objectFit")) {
            poster.setScaleMode(params.optString("objectFit"));
        }
        if (params.has("controls")) {
            poster.setControlsEnabled(params.optBoolean("controls"));
        }
        if (params.has("fullScreen")) {
            boolean full = params.optBoolean("fullScreen");
            fullscreen.setFullscreen(full);
            poster.setFullscreen(full);
            // Full screen asks for landscape and leaving it asks for portrait. All three parts
            // hear the same flag.
            controller.setFullScreenState(full, full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Autoplay runs on every update that carries it as true, before the action below. So
        // {autoplay: true, action: "pause"} plays and then pauses.
        if (params.optBoolean("autoplay")) {
            controller.play();
        }
        // An absent or unknown action falls to default and does nothing.
        switch (params.optString("action")) {
            case "play":
                dispatchEvent(2010);
                break;
            case "pause":
                dispatchEvent(2008);
                break;
            case "stop":
                dispatchEvent(2007);
                break;
            case "seek":
                // Seek goes through handleEvent with code 2009 and the position in ms. A missing
                // "data" seeks to 0.
                controller.handleEvent(new CodeDataHolder(2009, params.optInt("data")));
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoEvent(VideoEvent event) {
        // Only event 101 hides the poster, and it is still published like every other event.
        if (event.what == 101) {
            poster.setPosterVisible(false);
        }
        try {
            JSONObject data = new JSONObject().put("videoPlayerId", videoPlayerId).put("event", event.what);
            // The event's data is merged at the top level, so a data key named "event" or
            // "videoPlayerId" would replace those fields. For example, event 101 with {k: 5} on
            // player 3 gives {"videoPlayerId":3,"event":101,"k":5}.
            for (String key : event.getData().keySet()) {
                data.put(key, event.getData().get(key));
            }
            host.publish("onVideoStateChange", data.toString());
        } catch (JSONException ignored) {
            // Numbers and booleans under string keys: nothing to refuse.
        }
    }

    @Override
    public void release() {
        // Full screen is detached before the player is deactivated and released.
        fullscreen.detach();
        controller.deactivate();
        controller.release();
    }
}
