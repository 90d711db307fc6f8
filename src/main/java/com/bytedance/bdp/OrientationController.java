/*
 * Controls full screen, orientation and audio focus for one host. Entering full screen activates a
 * list of window hooks, marks the root view, applies the requested orientation and sets the
 * window's full-screen flag; exiting undoes each step and forces portrait. An orientation lock
 * remembers its owner id, and only that id can release it. Audio focus requests are passed to the
 * shared audio focus manager together with this host.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.tt.miniapp.util.ViewUtil;
import com.tt.miniapphost.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕方向控制，非线程安全的类
 */
public class OrientationController extends ScreenController {

    /**
     * Supplies the current activity for every window change, and is given to each hook and to the
     * audio focus manager.
     */
    @NonNull
    public final BaseUuidEntity host;
    /**
     * 生命周期钩子：在请求横竖屏的时候，会相应的激活/停用它们。
     */
    public List<BaseWindowController> lifecycleHooks;
    /**
     * Id of the caller that holds the orientation lock; null when nobody holds it.
     */
    private Integer lockOwner;

    public OrientationController(BaseUuidEntity host) {
        super(host);
        this.host = host;
    }

    /**
     * Hooks are deactivated in the order they were added. Before the first enterFullScreen the
     * list is null, so only the view, orientation and window steps run.
     */
    @Override
    public void exitFullScreen(final View rootView) {
        if (lifecycleHooks != null) {
            for (BaseWindowController controller : lifecycleHooks) {
                controller.deactivate();
            }
        }
        if (rootView != null) {
            ViewUtil.setViewState(rootView, true);
        }
        setOrientation(Orientation.PORTRAIT);
        setFullScreen(false);
    }

    @Override
    public void enterFullScreen(final View rootView, final Orientation orientation) {
        // The list is built only once; later calls reuse the same six hooks, so each activate and
        // deactivate acts on the same objects.
        if (lifecycleHooks == null) {
            lifecycleHooks = new ArrayList<>();
            lifecycleHooks.add(new WindowLayoutController(host));
            lifecycleHooks.add(new TitleBarVisibilityController(host));
            lifecycleHooks.add(new PageDragController(host));
            lifecycleHooks.add(new ScreenModeController(host));
            lifecycleHooks.add(new HomePageFocusGuard(host));
            lifecycleHooks.add(new RotationLockController(host));
        }
        for (BaseWindowController controller : lifecycleHooks) {
            controller.activate();
        }

        // Exiting sets the view state back to true.
        if (rootView != null) {
            ViewUtil.setViewState(rootView, false);
        }
        setOrientation(orientation);
        setFullScreen(true);
    }

    @Override
    public void lockOrientation(int owner, Orientation orientation) {
        lockOwner = owner;
        setOrientation(orientation);
    }

    @Override
    public void unlockOrientation(int owner) {
        // Example: after lockOrientation(7, ...), unlockOrientation(3) changes nothing, while
        // unlockOrientation(7) clears the owner and returns to portrait.
        if (lockOwner != null && lockOwner == owner) {
            lockOwner = null;
            setOrientation(Orientation.PORTRAIT);
        }
    }

    @Override
    public void releaseFocus(FocusRequest request) {
        // A null request makes release a no-op, and requestFocus reports failure without
        // contacting the manager.
        if (request == null) {
            return;
        }
        AudioFocusManager.Companion.getInstance().releaseFocus(host, request);
    }

    @Override
    public FocusRequest.FocusResult requestFocus(FocusRequest request) {
        if (request == null) {
            return FocusRequest.FocusResult.FOCUS_REQUEST_FAILED;
        }
        return AudioFocusManager.Companion.getInstance().requestFocus(host, request);
    }

    /**
     * Does nothing while the host has no current activity.
     */
    public final void setOrientation(Orientation orientation) {
        Activity activity = host.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // 按枚举序号映射为 ActivityInfo 的屏幕方向常量
        final int requestedOrientation;
        switch (orientation.ordinal()) {
            case 0:
                requestedOrientation = 0;
                break;
            case 1:
                requestedOrientation = 8;
                break;
            case 3:
                requestedOrientation = 9;
                break;
            case 4:
                requestedOrientation = 6;
                break;
            case 5:
                requestedOrientation = 7;
                break;
            // Ordinal 2 has no case of its own, so it shares this default with any unmapped
            // ordinal; 1 is ActivityInfo's portrait constant.
            default:
                requestedOrientation = 1;
                break;
        }
        DisplayUtil.setOrientation(activity, requestedOrientation);
    }

    /**
     * Needs both an activity and its window. setFlags uses the flag itself as the mask, so no
     * other window flag changes.
     */
    public final void setFullScreen(boolean fullscreen) {
        Activity activity = host.getCurrentActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (fullscreen) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
