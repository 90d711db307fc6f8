/*
 * Moves a video view into the current activity's window decor view when fullscreen is turned on,
 * and puts it back into its absolute-layout parent when it is turned off, locking landscape
 * orientation while fullscreen. setFullscreen sends true to attach and false to detach. attach
 * saves the view's layout state before moving it, and detach uses that saved state to restore the
 * view's layout params and layer in its parent.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.video.VideoView;
import com.tt.miniapp.view.webcore.AbsoluteLayout;
import com.tt.miniapphost.util.ViewUtils;

public class FullscreenVideoComponent extends VideoComponent {

    public FullscreenVideoComponent(VideoView videoView, WebViewManager.WebViewHost host) {
        super(videoView, host);
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        // true goes to attach and false to detach; detach does nothing when the component is not
        // attached, so repeated false calls are harmless.
        if (fullscreen) {
            attach();
        } else {
            detach();
        }
    }

    @Override
    public void attach() {
        super.attach();
        AppbrandApplicationImpl.getInstance().getService(ScreenController.class)
                .lockOrientation(getComponentId(), ScreenController.Orientation.LANDSCAPE);
        // The state is captured before the view is re-parented so that detach can put it back with
        // its earlier params and layer.
        layoutState = LayoutState.create(videoView);
        Activity activity = host.getCurrentActivity();
        VideoView videoView = this.videoView;
        // With no current activity, orientation is still locked and the state still saved, but the
        // view stays where it is.
        if (activity != null && videoView != null) {
            ViewUtils.prepareForLayout(videoView);
            View contentView = activity.getWindow().getDecorView();
            if (contentView instanceof ViewGroup) {
                ViewGroup contentGroup = (ViewGroup) contentView;
                // MATCH_PARENT in both directions makes the video cover the whole decor view.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                contentGroup.addView(videoView, params);
            }
        }
    }

    @Override
    public void detach() {
        // Without this guard, a detach while not attached would unlock orientation and re-add the
        // view a second time.
        if (!isAttached()) {
            return;
        }
        super.detach();
        AppbrandApplicationImpl.getInstance().getService(ScreenController.class).unlockOrientation(getComponentId());
        ViewUtils.prepareForLayout(videoView);
        AbsoluteLayout parent = videoView.getViewParent();
        if (null != parent) {
            // If attach never recorded a state, one is built from the view as it is now, so the
            // apply and addView calls below always have params and a layer.
            if (this.layoutState == null) {
                this.layoutState = new LayoutState(videoView);
            }
            // The state is applied to the view first, then the view is added with the saved params
            // and given its saved layer.
            LayoutState.apply(layoutState, videoView);
            parent.addView(videoView, layoutState.params);
            parent.setLayer(videoView, layoutState.layer);
        }
    }
}
