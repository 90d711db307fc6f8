/*
 * Hosts a full-size TextureView and hands its surface to a bound controller, whichever comes
 * first: the texture listener covers a texture that appears after binding, and onInit covers one
 * that already exists when the controller binds. It also keeps the full-screen callback that the
 * controller's setFullScreenState calls.
 */
package com.tt.miniapp.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.bdp.BoolIntCallback;
import com.tt.miniapp.video.base.VideoBaseController;

/**
 * The view a video plays in: the picture on a TextureView (the render view), the controller that
 * plays into it (bound by the controller; onInit follows), and who hears when it goes full screen.
 */
public class TTVideoView extends FrameLayout {
    private TextureView renderView;
    private VideoBaseController controller;
    private BoolIntCallback fullScreenCallback;

    public TTVideoView(Context context) {
        super(context);
        init(context);
    }

    public TTVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TTVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        renderView = new TextureView(context);
        renderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                // Before a controller is bound, the new texture is not handed on; onInit picks it
                // up later.
                if (controller != null) {
                    controller.setSurface(new Surface(texture));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
            }
        });
        // Matches the parent so the picture fills the whole view.
        addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The controller plays into this view from now on. */
    public void bindController(VideoBaseController controller) {
        // Stored before onInit, which reads the field.
        this.controller = controller;
        onInit();
    }

    /** The view has its controller. */
    public void onInit() {
        // Precondition: a controller must already be bound, since the field is used unchecked when
        // a texture exists. With no texture yet, nothing happens here, and the listener delivers
        // the surface once it is available.
        if (renderView.getSurfaceTexture() != null) {
            controller.setSurface(new Surface(renderView.getSurfaceTexture()));
        }
    }

    public VideoBaseController getVideoController() {
        return controller;
    }

    public TextureView getRenderView() {
        return renderView;
    }

    public BoolIntCallback getFullScreenCallback() {
        return fullScreenCallback;
    }

    public void setFullScreenCallback(BoolIntCallback callback) {
        fullScreenCallback = callback;
    }
}
