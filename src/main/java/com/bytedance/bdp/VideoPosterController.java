/*
 * Manages the poster overlay of a video view. attachPoster inflates the layout and wires the play
 * button, and the setters then update the poster image, its scale type, the play icon and three
 * flags that decide whether the play button shows. A click on the button dispatches an event to
 * the host through the listener. attachPoster must run first with non-null arguments, because the
 * other setters use the views it looks up.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.tt.miniapp.R;
import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.util.DisplayUtil;

public class VideoPosterController {
    /**
     * Lets setFullscreen act only on a real change.
     */
    public boolean fullscreen = false;
    public PosterListener listener;
    public ImageView playButton;
    public ImageView posterImage;
    public View posterLayout;
    public String posterUrl;
    public String scaleMode;
    /**
     * Set when the poster is hidden and cleared only by clearSuppress; while it is true, the play
     * button stays hidden.
     */
    public boolean suppressPlay = false;
    /**
     * Set by setPlayable; the play button can show only while this is true.
     */
    public boolean visibleOnScreen;

    public interface PosterListener {
    }

    /**
     * Starts true, so the play button is hidden by default.
     */
    public boolean controlsEnabled = true;
    public static PosterListener getListener(VideoPosterController videoPosterController) {
        return videoPosterController.listener;
    }
    public void attachPoster(final Context context, ViewGroup viewGroup) {
        if (context != null && viewGroup != null) {
            // attachToRoot is true, so the layout joins viewGroup and the lookups search
            // viewGroup; a null context or group leaves every view unset.
            LayoutInflater.from(context).inflate(R.layout.microapp_m_plugin_poster, viewGroup, true);
            this.posterLayout = viewGroup.findViewById(R.id.video_poster_layout);
            this.posterImage = (ImageView) this.posterLayout.findViewById(R.id.microapp_m_video_poster_image);
            this.playButton = (ImageView) this.posterLayout.findViewById(R.id.microapp_m_video_poster_play);
            this.playButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    Tracker.onClick(view);
                    // The listener is cast to CallbackHolder, so any other PosterListener
                    // type throws here.
                    if (VideoPosterController.this.listener != null) {
                        ((CallbackHolder) VideoPosterController.getListener(VideoPosterController.this)).target.getHost().dispatchEvent(2007);
                    }
                }
            });
        }
    }

    public void setListener(PosterListener posterListener) {
        this.listener = posterListener;
    }

    public void setPosterUrl(String str) {
        // An empty URL hides the image but keeps the cached posterUrl, so passing the same URL
        // again later shows it without reloading.
        if (TextUtils.isEmpty(str)) {
            DisplayUtil.setViewVisibility(this.posterImage, 4);
            return;
        }
        DisplayUtil.setViewVisibility(this.posterImage, 0);
        if (!str.equals(this.posterUrl)) {
            this.posterUrl = str;
            HostBridge.getInstance().loadImage(this.posterLayout.getContext(), this.posterImage, Uri.parse(this.posterUrl));
        }
    }

    public void setFullscreen(boolean fullscreen) {
        if (this.fullscreen != fullscreen) {
            this.fullscreen = fullscreen;
            // The icon is swapped only while the button is visible (0 is View.VISIBLE).
            if (this.playButton.getVisibility() == 0) {
                this.playButton.setImageResource(this.fullscreen ? R.drawable.microapp_m_material_fullscreen_play : R.drawable.microapp_m_material_play);
            }
        }
    }

    public void setScaleMode(@Nullable String str) {
        if (!TextUtils.equals(this.scaleMode, str) && str != null) {
            this.scaleMode = str;
            int mode = -1;
            int hashCode = str.hashCode();
            if (hashCode != 3143043) {
                if (hashCode == 94852023 && str.equals("cover")) {
                    mode = 0;
                }
            } else if (str.equals("fill")) {
                mode = 1;
            }
            // "cover" maps to CENTER_CROP, "fill" to FIT_XY and any other string to FIT_CENTER;
            // the hash narrows the case and equals confirms it. A null or unchanged mode keeps the
            // current scale type.
            this.posterImage.setScaleType(mode != 0 ? mode != 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        }
    }

    public void setControlsEnabled(boolean enabled) {
        this.controlsEnabled = enabled;
        updatePlayButton();
    }

    public void setPlayable(boolean playable) {
        this.visibleOnScreen = playable;
        updatePlayButton();
    }

    public void setPosterVisible(boolean visible) {
        int i;
        View view = this.posterLayout;
        if (visible) {
            i = 0;
        } else {
            i = 4;
        }
        DisplayUtil.setViewVisibility(view, i);
        // Showing the poster again does not clear the suppression; only hiding it sets it.
        if (!visible) {
            this.suppressPlay = true;
            updatePlayButton();
        }
    }

    public final void updatePlayButton() {
        // Visible (0) only when controls are disabled, the video is playable and nothing
        // suppresses it, otherwise invisible (4). For example, setControlsEnabled(false) then
        // setPlayable(true) shows it, and setPosterVisible(false) hides it until clearSuppress.
        DisplayUtil.setViewVisibility(this.playButton, (this.controlsEnabled || !this.visibleOnScreen || this.suppressPlay) ? 4 : 0);
    }

    public void clearSuppress() {
        // Recomputes only when suppression was set, so a repeated call changes nothing.
        if (this.suppressPlay) {
            this.suppressPlay = false;
            updatePlayButton();
        }
    }
}
