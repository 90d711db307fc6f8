/*
 * Shows a slogan bubble under an anchor view inside a FrameLayout and hides it again, either on a
 * timer or by user action. showGuide inflates the bubble lazily on the first call where the anchor
 * is visible, then reuses it, replacing it only when a visible bubble shows a different slogan.
 * The timer and the close button run the same step, asking MoreGameManager to refresh its box
 * guide with false when one exists. Taps on the bubble or on a banner image go to the manager's v2
 * entrance trigger, while hideGuide only makes the bubble invisible.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.tt.essential.ImageLoadRequest;
import com.tt.miniapp.game.more.MoreGameManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.host.HostBridge;
import com.tt.minigame.R;

public class MoreGameGuideView {
    public FrameLayout container;
    public View anchorView;
    public View guideView;
    public ImageView closeButton;
    public TextView guideText;

    public MoreGameGuideView(@NonNull FrameLayout container, @NonNull View anchorView) {
        this.container = container;
        this.anchorView = anchorView;
    }

    /**
     * Posted by showGuide for the guide's duration and cancelled by closeListener; it changes no
     * view directly.
     */
    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            if (MoreGameManager.inst().hasBoxGuide()) {
                MoreGameManager.inst().refreshBoxGuide(false);
            }
        }
    };

    public void showGuide(RedDotInfo guideInfo) {
        if (guideInfo == null) {
            return;
        }
        AppBrandLogger.d("_MG_Guide","showGuideView: ",guideInfo.slogan,",",guideInfo.bannerPictureAddress,guideInfo.duration);

        // A guide with no slogan shows nothing and leaves any current bubble as it is.
        if (TextUtils.isEmpty(guideInfo.slogan)) {
            return;
        }
        // Only a bubble currently on screen with a different slogan is discarded; a hidden one is
        // kept and its text is overwritten below.
        if (guideView != null && guideView.isShown() && guideText != null
            && !TextUtils.equals(guideInfo.slogan, guideText.getText())) {
            // slogan 和正在展示的不一致
            container.removeView(guideView);
            guideView = null;
        }

        boolean hitShow = true;
        final Context context = container.getContext();
        if (guideView == null) {
            // If the anchor is not visible, nothing is inflated and hitShow becomes false, so this
            // call does nothing; a later call can still create the bubble.
            if (anchorView.getVisibility() != View.VISIBLE) {
                hitShow = false;
            } else {
                guideView = LayoutInflater.from(context).inflate(R.layout.microapp_m_more_game_guide, null);
                guideText = guideView.findViewById(R.id.text_view);
                closeButton = guideView.findViewById(R.id.close_button);
                // Added hidden; visibility is decided only after the text and listeners are set.
                guideView.setVisibility(View.GONE);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP | Gravity.END; // RTL
                // topMargin uses the anchor's bottom edge, measured relative to the anchor's own
                // parent.
                params.topMargin = anchorView.getBottom();
                int centerX = (int) (anchorView.getRight() - anchorView.getWidth() / 2.0d);
                // Places the bubble's right edge 54dp right of the anchor's centre. For example,
                // container width 1080, anchor right 1000 and width 100 give centerX 950; at
                // density 2 the 54dp become 108.5, truncated to 108, so rightMargin = 1080 - 950 -
                // 108 = 22.
                params.rightMargin = container.getWidth() - centerX - (int) (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 48 + 6, context.getResources().getDisplayMetrics()) + 0.5f);
                AppBrandLogger.d("_MG_Guide","top:",params.topMargin,",right:",params.rightMargin);
                container.addView(guideView, params);
            }
        }
        if (hitShow) {
            // guideText and closeButton are non-null here, because hitShow stays true only when
            // guideView already existed or was just inflated together with them.
            guideText.setText(guideInfo.slogan);
            // Without a banner, the close button shows the close icon and dismisses; with one, it
            // shows the loaded image and acts like a tap on the bubble.
            if (TextUtils.isEmpty(guideInfo.bannerPictureAddress)) {
                closeButton.setImageResource(R.drawable.microapp_m_favorite_guide_close);
                closeButton.setOnClickListener(closeListener);
            } else {
                ImageLoadRequest request = new ImageLoadRequest(guideInfo.bannerPictureAddress);
                request.into(closeButton);
                HostBridge.getInstance().loadImage(closeButton.getContext(), request);
                closeButton.setOnClickListener(tipsListener);
            }
            // The bubble itself is clickable only when there is somewhere to go, a target address
            // or an entrance from MoreGameManager; otherwise any earlier listener is cleared.
            if (!TextUtils.isEmpty(guideInfo.targetAddress)
                    || MoreGameManager.inst().getMoreGameEntrance() != null) {
                guideView.setOnClickListener(tipsListener);
            } else {
                guideView.setOnClickListener(null);
            }

            // Duration is scaled by 1000 for postDelayed; for example, 5 gives 5000.
            long duration = guideInfo.duration * 1000;
            // The bubble is shown only if the anchor is on screen and laid out with non-zero
            // width, and the hide timer is armed only for a shown bubble with a positive duration.
            boolean showGuide = anchorView.isShown() && anchorView.getWidth() > 0;
            guideView.setVisibility(showGuide ? View.VISIBLE : View.GONE);
            if (showGuide && duration > 0) {
                ThreadUtils.postDelayed(hideTask, duration);
            }
            AppBrandLogger.d("_MG_Guide","showGuideView",showGuide);
        }
    }

    public final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            // Cancels the pending timer so the same refresh does not run again after the manual
            // close.
            ThreadUtils.cancelUITask(hideTask);
            if (MoreGameManager.inst().hasBoxGuide()) {
                MoreGameManager.inst().refreshBoxGuide(false);
            }
        }
    };

    public final View.OnClickListener tipsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            MoreGameManager.inst().onV2EntranceTrigger("tips");
        }
    };

    /**
     * Only sets the bubble GONE; the view stays attached and a pending hideTask is not cancelled.
     */
    public void hideGuide() {
        if (guideView == null) {
            return;
        }
        guideView.setVisibility(View.GONE);
    }
}
