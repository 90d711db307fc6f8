package com.tt.miniapp.component.nativeview.game;

import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.bdp.BannerUpdateCallback;
import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapphost.util.DisplayUtil;

import org.json.JSONObject;

/**
 * The running game's layer for native views (banners); one per game, set while its activity
 * lives.
 */
public class GameView {
    private static volatile GameView instance;

    public final GameAbsoluteLayout root;
    private final SparseArray<View> banners = new SparseArray<>();
    private int nextBannerId;

    public GameView(GameAbsoluteLayout root) {
        this.root = root;
    }

    /** Null once the game's activity is finishing. */
    public static void setInstance(GameView view) {
        instance = view;
    }

    public static GameView getInst() {
        return instance;
    }

    /** The id of a banner about to be made. */
    public synchronized int newBannerId() {
        return ++nextBannerId;
    }

    /** Puts the made banner on the layer under its id, at the style's place (as updateBanner). */
    public synchronized void addBanner(int id, final View banner, JSONObject style, BannerUpdateCallback callback) {
        banners.put(id, banner);
        ThreadUtils.runOnUiThread(() -> root.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)));
        updateBanner(id, style, callback);
    }

    /** Shows or hides the banner; false for an id no banner has. */
    public synchronized boolean setBannerVisible(int id, final boolean visible) {
        final View banner = banners.get(id);
        if (banner == null) {
            return false;
        }
        ThreadUtils.runOnUiThread(() -> banner.setVisibility(visible ? View.VISIBLE : View.GONE));
        return true;
    }

    /** Takes the banner away for good; false for an id no banner has. */
    public synchronized boolean destroyBanner(int id) {
        final View banner = banners.get(id);
        if (banner == null) {
            return false;
        }
        banners.remove(id);
        ThreadUtils.runOnUiThread(() -> root.removeView(banner));
        return true;
    }

    /**
     * Moves the banner to the style's place ("left", "top", "width" in dp); the callback hears its
     * new size. False for an id no banner has.
     */
    public synchronized boolean updateBanner(final int id, final JSONObject style, final BannerUpdateCallback callback) {
        final View banner = banners.get(id);
        if (banner == null || style == null) {
            return false;
        }
        ThreadUtils.runOnUiThread(() -> {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
            params.leftMargin = (int) DisplayUtil.dpToPx(root.getContext(), (float) style.optDouble("left", 0));
            params.topMargin = (int) DisplayUtil.dpToPx(root.getContext(), (float) style.optDouble("top", 0));
            if (style.has("width")) {
                params.width = (int) DisplayUtil.dpToPx(root.getContext(), (float) style.optDouble("width"));
            }
            banner.setLayoutParams(params);
            callback.onResize(id, params.width, params.height);
        });
        return true;
    }
}
