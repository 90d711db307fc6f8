/*
 * Builds the volume panel: inflates a layout, rounds and shadows it, sizes and places it at the
 * top of a FrameLayout, and wires a music and a call SeekBar to the controller through one shared
 * listener. Each child is also stored as a tag on the panel under its own id, and each bar and
 * hint carries its stream type as a tag, so refreshVolumeView and the listener can find and route
 * them later without lookups. The static size fields are shared state: createVolumeView sets them
 * in pixels and refreshVolumeView and styleSeekBar read them, so a panel must be created before it
 * is refreshed. The top margin comes from calcTopMargin and is recomputed whenever window insets
 * are dispatched.
 */
package com.tt.miniapp.game.volume;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.util.DeviceUtils;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.ThemeConfig;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.minigame.R;

public class VolumeViewHelper {

    /**
     * Shared by every panel; refreshVolumeView uses expandedHeight and maxWidth as the music bar's
     * expanded and collapsed heights, so they hold whatever the latest createVolumeView call set.
     */
    public static float expandedHeight = 60F;
    public static float maxWidth = 72F;
    public static float hintHeight = 15.5F;
    public static float trackHeight = 2F;
    /**
     * Captured from the music bar's translation at creation and reapplied when the call controls
     * are shown.
     */
    public static float barTranslationY;

    /**
     * Returns the panel already added to the container; when controller is null the bars are
     * neither tagged nor wired, but the panel is still styled and attached.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    @NonNull
    public static VolumeLayout createVolumeView(@NonNull VolumeControl controller, @NonNull FrameLayout container, VolumeViewHelper.VolumeCallback callback) {
        // inflate layout
        VolumeLayout view = (VolumeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.microapp_m_layout_volume_ctrl, null);
        // Falls back to the current activity when the container has no context.
        final Context viewContext = (container.getContext() != null ? container.getContext() : AppbrandContext.getInst().getCurrentActivity());
        // radius
        Drawable background = view.getBackground();
        float radius = DisplayUtil.dpToPx(viewContext, 8F);
        // Only a GradientDrawable background gets the 8dp corners; any other background keeps its
        // own shape.
        if (background instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) background;
            gd.setCornerRadius(radius);
        }
        // shadow
        if (Build.VERSION.SDK_INT >= 28) {
            // The ambient shadow color setter exists only from API 28, hence the version check.
            view.setOutlineAmbientShadowColor(Color.BLACK);
        }
        float elevation = DisplayUtil.dpToPx(viewContext, 5F);
        float weakMaskAlpha = 0.2F;
        DisplayUtil.setShadow(view, elevation, radius, weakMaskAlpha, 0, (int) DisplayUtil.dpToPx(viewContext, 2F));
        // layout params
        final int maxViewWidth = (int) DisplayUtil.dpToPx(viewContext, 353F);
        // Landscape apps get a fixed 353dp width, others fill the container; both get 16dp side
        // margins.
        int width = AppbrandApplicationImpl.getInstance().getAppInfo().isLandscape ? maxViewWidth : ViewGroup.LayoutParams.MATCH_PARENT;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        boolean verticalScreen;
        Resources resources = viewContext.getResources();
        if (resources != null) {
            // verticalScreen is true when the configuration is landscape, and falls back to the
            // app info's landscape flag when resources are null.
            verticalScreen = Configuration.ORIENTATION_LANDSCAPE == resources.getConfiguration().orientation;
        } else {
            verticalScreen = AppbrandApplicationImpl.getInstance().getAppInfo().isLandscape;
        }
        // Top and bottom margins are equal; see calcTopMargin for the worked numbers.
        params.bottomMargin = params.topMargin = calcTopMargin(viewContext, verticalScreen);
        // Rounds 16dp to pixels, e.g. density 3 gives 48 + 0.5 = 48.5, truncated to 48.
        params.leftMargin = params.rightMargin = (int) (16F * viewContext.getResources().getDisplayMetrics().density + 0.5F);
        AppBrandLogger.d("_Volume_G.View.Helper", "init Volume View top margin:", params.topMargin);
        // volume controls
        if (controller != null) {
            // One listener serves both bars and tells them apart by the stream type tag.
            VolumeChangeListener listener = new VolumeChangeListener(callback);
            // The static dp fields are overwritten with pixel values here, computed from the fixed
            // dp sizes on every call.
            hintHeight = DisplayUtil.dpToPx(view.getContext(), 15.5F);
            trackHeight = DisplayUtil.dpToPx(view.getContext(), 2F);
            // hint music
            View hintMusic = view.findViewById(R.id.microapp_m_hint_music);
            // Each hint has two tags: the layout id key holds the stream type, and its own id key
            // holds true when the volume differs from the stream's minimum; refreshVolumeView
            // rewrites the boolean and onClick reads it.
            hintMusic.setTag(R.layout.microapp_m_layout_volume_ctrl, VolumeManager.VOLUME_TYPE_MUSIC);
            hintMusic.setTag(hintMusic.getId(), ((VolumeController) controller).getMusicVolume() != ((VolumeController) controller).getMusicMinVolume());
            // Storing the child under its id lets refreshVolumeView reach it from the panel alone.
            view.setTag(R.id.microapp_m_hint_music, hintMusic);
            // slide music
            SeekBar barMusic = view.findViewById(R.id.microapp_m_seek_music);
            expandedHeight = DisplayUtil.dpToPx(view.getContext(), 60F);
            maxWidth = DisplayUtil.dpToPx(view.getContext(), 72F);
            // Vertical padding centers the track in the expanded height; at density 2, (120 - 31)
            // / 2 = 44.5, truncated to 44 px.
            styleSeekBar(barMusic, (int) ((expandedHeight - hintHeight) / 2));
            // setMin is only available from API 26; below that a SeekBar's minimum is already 0.
            barMusic.setMax(((VolumeController) controller).getMusicMaxVolume());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                barMusic.setMin(0);
            }
            // Progress is set after the max so the volume is clamped to the controller's range
            // rather than the default max of 100.
            barMusic.setProgress(((VolumeController) controller).getMusicVolume());
            barMusic.setTag(R.layout.microapp_m_layout_volume_ctrl, VolumeManager.VOLUME_TYPE_MUSIC);
            // The listener is attached after the initial progress, so that setup does not reach
            // it.
            barMusic.setOnSeekBarChangeListener(listener);
            view.setTag(R.id.microapp_m_seek_music, barMusic);
            // Read after the bar is styled; refreshVolumeView restores this value when the call
            // controls are shown.
            barTranslationY = barMusic.getTranslationY();
            // hint call
            View hintCall = view.findViewById(R.id.microapp_m_hint_call);
            hintCall.setTag(R.layout.microapp_m_layout_volume_ctrl, VolumeManager.VOLUME_TYPE_CALL);
            hintCall.setTag(hintCall.getId(), ((VolumeController) controller).getCallVolume() != ((VolumeController) controller).getCallMinVolume());
            view.setTag(R.id.microapp_m_hint_call, hintCall);
            // slide call
            SeekBar barCall = view.findViewById(R.id.microapp_m_seek_call);
            // The call bar uses the same padding as the music bar.
            styleSeekBar(barCall, (int) ((expandedHeight - hintHeight) / 2));
            barCall.setMax(((VolumeController) controller).getCallMaxVolume());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                barCall.setMin(0);
            }
            barCall.setProgress(((VolumeController) controller).getCallVolume());
            barCall.setTag(R.layout.microapp_m_layout_volume_ctrl, VolumeManager.VOLUME_TYPE_CALL);
            barCall.setOnSeekBarChangeListener(listener);
            view.setTag(R.id.microapp_m_seek_call, barCall);
            AppBrandLogger.d("_Volume_G.View.Helper", "initVolumeView: build Ctrl Views");
        }
        // width limits
        float minWidth = 328F;
        // Minimum width is 328dp rounded to pixels; the maximum is the same 353dp used for
        // landscape layouts.
        view.setMinimumWidth((int) (minWidth * viewContext.getResources().getDisplayMetrics().density + 0.5F));
        view.setMaxWidth(maxViewWidth);
        // On each inset dispatch, such as after a rotation, the top margin is recomputed from the
        // current orientation and the width is capped; the default inset handling still runs at
        // the end.
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                boolean verticalScreen;
                Resources resources = viewContext.getResources();
                if (resources != null) {
                    verticalScreen = Configuration.ORIENTATION_LANDSCAPE == resources.getConfiguration().orientation;
                } else {
                    verticalScreen = AppbrandApplicationImpl.getInstance().getAppInfo().isLandscape;
                }
                layoutParams.topMargin = getTopMargin(viewContext, verticalScreen);
                int width1 = view.getMeasuredWidth();
                // Only shrinks an over-wide panel; a width set here is never widened again.
                if (width1 > maxViewWidth) {
                    view.getLayoutParams().width = maxViewWidth;
                }
                AppBrandLogger.d("_Volume_G.View.Helper", "update Volume View top margin:", layoutParams.topMargin);
                view.requestLayout();
                return v.onApplyWindowInsets(insets);
            }
        });
        container.addView(view, params);
        return view;
    }

    /**
     * Sends user drags to the controller by stream type and clicks to the mic mute setter; the
     * callback must be a VolumeOverlay.VolumeCallbackImpl, or the cast throws ClassCastException.
     */
    public static class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

        public VolumeCallback callback;

        public VolumeChangeListener(VolumeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // The tracker runs before the callback check, so clicks are recorded even without a
            // callback.
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (callback == null) {
                return;
            }
            // A missing or non-TRUE tag under the view's own id yields false.
            boolean muted = Boolean.TRUE.equals(v.getTag(v.getId()));
            // The controller is fetched on each event, so it follows the overlay's current
            // controller.
            VolumeControl controller = VolumeOverlay.getController(((VolumeOverlay.VolumeCallbackImpl)callback).overlay);
            if (controller != null) {
                ((VolumeController) controller).setMicMute(muted);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Programmatic setProgress calls, such as those from refreshVolumeView, pass fromUser
            // false and are ignored here, so refreshing does not write back to the controller.
            if (fromUser && callback != null) {
                Object type = seekBar.getTag(R.layout.microapp_m_layout_volume_ctrl);
                // A missing or non-Integer tag stays at -1, matches neither type, and the change
                // is dropped.
                int typeInt = -1;
                if (type instanceof Integer) {
                    typeInt = (int) type;
                }
                if (VolumeManager.VOLUME_TYPE_MUSIC == typeInt) {
                    int maxVolume = seekBar.getMax();
                    final VolumeControl controller = VolumeOverlay.getController(((VolumeOverlay.VolumeCallbackImpl)callback).overlay);
                    if (controller != null) {
                        ((VolumeController) controller).setMusicVolume(progress);
                        AppBrandLogger.d("_Volume_UI.Mgr", "onMusicVolumeChang\uff1a", progress);
                    }
                } else if (VolumeManager.VOLUME_TYPE_CALL == typeInt) {
                    int maxVolume = seekBar.getMax();
                    final VolumeControl controller = VolumeOverlay.getController(((VolumeOverlay.VolumeCallbackImpl)callback).overlay);
                    if (controller != null) {
                        ((VolumeController) controller).setCallVolume(progress);
                        AppBrandLogger.d("_Volume_UI.Mgr", "onCallVolumeChange\uff1a", progress);
                    }
                }
            }
        }

        /**
         * Touch start needs no handling; only touch end is tracked.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            com.bytedance.applog.tracker.Tracker.onStopTrackingTouch(seekBar);
        }
    }

    /**
     * Used by the insets listener and gives the same result as calcTopMargin.
     */
    public static int getTopMargin(Context viewContext, boolean verticalScreen) {
        return calcTopMargin(viewContext, verticalScreen);
    }

    /**
     * Landscape (verticalScreen true) uses 14dp plus 6dp below the top; otherwise the status bar
     * height plus 6dp. At density 3 in landscape: (int)(0 + 42.5) = 42, plus 18.5 is 60.5, giving
     * 60 px. Otherwise, with a status bar height of 72: (int)(72 + 0.5) = 72, plus 18.5 gives 90.
     */
    public static int calcTopMargin(Context viewContext, boolean verticalScreen) {
        float offset;
        float space;
        if (verticalScreen) {
            offset = 0;
            space = 14F;
        } else {
            offset = DeviceUtils.getStatusBarHeight(viewContext);
            space = 0F;
        }
        // 6dp is fixed
        float dtu = 6F;
        // Each +0.5 rounds a dp term to pixels; the inner cast truncates the first sum before the
        // 6dp term is added.
        return (int) ((int) (offset + (space * viewContext.getResources().getDisplayMetrics().density + 0.5F))
                + (dtu * viewContext.getResources().getDisplayMetrics().density + 0.5F));
    }

    /**
     * Updates one stream's bar and hint tag, and shows or hides the call row; for an unknown type
     * the ids stay -1, and only the visibility and layout switch runs.
     */
    public static void refreshVolumeView(View parent, VolumeControl controller, int type, boolean controlVisible) {
        if (parent == null || controller == null) {
            return;
        }
        // pick the views and volume of the stream type
        int seekId = -1;
        int hintId = -1;
        int volume = 0;
        boolean muted = false;
        switch (type) {
            case VolumeManager.VOLUME_TYPE_MUSIC: {
                seekId = R.id.microapp_m_seek_music;
                hintId = R.id.microapp_m_hint_music;
                volume = ((VolumeController) controller).getMusicVolume();
                // As in createVolumeView, the flag is true when the volume is not at the stream's
                // minimum.
                muted = volume != ((VolumeController) controller).getMusicMinVolume();
                break;
            }
            case VolumeManager.VOLUME_TYPE_CALL: {
                seekId = R.id.microapp_m_seek_call;
                hintId = R.id.microapp_m_hint_call;
                volume = ((VolumeController) controller).getCallVolume();
                muted = volume != ((VolumeController) controller).getCallMinVolume();
                break;
            }
        }
        // The visible state shows the call bar's parent and gives the music bar the expanded
        // height and saved translation; the hidden state sets that parent to GONE and moves the
        // music bar to zero translation at maxWidth height.
        if (controlVisible) {
            // The call bar's parent view is toggled rather than the bar itself.
            Object object = parent.getTag(R.id.microapp_m_seek_call);
            if (object instanceof SeekBar) {
                ViewParent viewParent = ((SeekBar) object).getParent();
                if (viewParent instanceof View) {
                    ((View) viewParent).setVisibility(View.VISIBLE);
                }
            }
            object = parent.getTag(R.id.microapp_m_seek_music);
            if (object instanceof View) {
                View view = (View) object;
                view.setTranslationY(barTranslationY);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // expandedHeight is already in pixels, e.g. 120 at density 2.
                layoutParams.height = (int) expandedHeight;
                view.requestLayout();
            }
            object = parent.getTag(R.id.microapp_m_hint_music);
            if (object instanceof View) {
                ((View) object).setTranslationY(barTranslationY);
            }
        } else {
            Object object = parent.getTag(R.id.microapp_m_seek_call);
            if (object instanceof SeekBar) {
                ViewParent viewParent = ((SeekBar) object).getParent();
                if (viewParent instanceof View) {
                    ((View) viewParent).setVisibility(View.GONE);
                }
            }
            object = parent.getTag(R.id.microapp_m_seek_music);
            if (object instanceof View) {
                View view = (View) object;
                view.setTranslationY(0F);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // maxWidth is used here as a height, e.g. 72dp gives 144 px at density 2.
                layoutParams.height = (int) maxWidth;
                view.requestLayout();
            }
            object = parent.getTag(R.id.microapp_m_hint_music);
            if (object instanceof View) {
                ((View) object).setTranslationY(0F);
            }
        }
        // reuse
        if (seekId > 0) {
            // The views come from tags set by createVolumeView; a panel built without a controller
            // has none, so nothing changes here.
            Object seekView = parent.getTag(seekId);
            if (seekView instanceof SeekBar) {
                ((SeekBar) seekView).setProgress(volume);
            }
        }
        if (hintId > 0) {
            Object hintView = parent.getTag(hintId);
            if (hintView instanceof View) {
                ((View) hintView).setTag(((View) hintView).getId(), muted);
            }
        }
        AppBrandLogger.d("_Volume_G.View.Helper", "refreshVolumeView: reuse Ctrl Views");
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the theme's primary color string cannot
     * be parsed.
     */
    public static void styleSeekBar(SeekBar bar, int vMargin) {
        bar.setPadding(bar.getPaddingLeft(), vMargin, bar.getPaddingRight(), vMargin);
        int primary = Color.parseColor(ThemeConfig.getInstance().getPrimaryColor());
        float padding = 1.5F;
        Drawable thumb = bar.getThumb();
        // Only a GradientDrawable thumb gets the 1.5dp white stroke and primary fill.
        if (thumb instanceof GradientDrawable) {
            GradientDrawable thumbDrawable = (GradientDrawable) thumb;
            thumbDrawable.setStroke((int) DisplayUtil.dpToPx(bar.getContext(), padding), Color.WHITE);
            thumbDrawable.setColor(primary);
        }
        // track
        Drawable progress = bar.getProgressDrawable();
        if (progress instanceof LayerDrawable) {
            LayerDrawable progressDrawable = (LayerDrawable) progress;
            // Background layers are multiplied with light gray and progress layers with the
            // primary color; layers with other ids are left untinted.
            for (int index = 0; index < progressDrawable.getNumberOfLayers(); index++) {
                if (progressDrawable.getId(index) == android.R.id.background) {
                    progressDrawable.getDrawable(index).setColorFilter(0xFFdbdbdb, PorterDuff.Mode.MULTIPLY);
                } else if (progressDrawable.getId(index) == android.R.id.progress) {
                    progressDrawable.getDrawable(index).setColorFilter(primary, PorterDuff.Mode.MULTIPLY);
                }
                // Layer gravity and height are only available from API 23; trackHeight must
                // already be in pixels, as createVolumeView sets it before styling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    progressDrawable.setLayerGravity(index, Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    progressDrawable.setLayerHeight(index, (int)trackHeight);
                }
            }
        }
    }

    /**
     * Declares no methods; the listener casts it to VolumeOverlay.VolumeCallbackImpl to reach its
     * overlay.
     */
    public static interface VolumeCallback {
    }
}
