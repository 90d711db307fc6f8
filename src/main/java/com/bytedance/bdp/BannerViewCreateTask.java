/*
 * Runnable that builds a game banner view from the configured default banner image. If the app
 * config has no defBannerImg, it reports an "error" state with errMsg "no banner image" to the
 * handler and stops. Otherwise it creates an ImageView and asks the host bridge to load the image
 * into it. The outcome goes to an ImageViewCallback that carries the game view, view id, params
 * and handler.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tt.essential.ImageLoadRequest;
import com.tt.miniapp.component.nativeview.game.GameView;
import com.tt.miniapp.game.more.MoreGameManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.util.JsonBuilder;

import org.json.JSONObject;

public final class BannerViewCreateTask implements Runnable {
    public final OperateGameBannerHandler callback;
    public final GameView gameView;
    public final int viewId;
    public final JSONObject params;

    public BannerViewCreateTask(final OperateGameBannerHandler callback, final GameView gameView, final int viewId, final JSONObject params) {
        this.callback = callback;
        this.gameView = gameView;
        this.viewId = viewId;
        this.params = params;
    }

    @Override
    public void run() {
        final OperateGameBannerHandler viewListener = this.callback;
        final GameView gameView = this.gameView;
        final int viewId = this.viewId;
        final JSONObject params = this.params;
        AppBrandLogger.d("_MG_O.api", "realCreateBannerView: id = " + viewId + ", arg=" + params);
        // TextUtils.isEmpty treats both null and "" as missing, so either one skips image loading
        // entirely.
        if (TextUtils.isEmpty(AppInfoManager2.getInstance().getConfig().defBannerImg)) {
            final JsonBuilder resultMap = new JsonBuilder();
            resultMap.put("errMsg", "no banner image");
            viewListener.notifyBannerStateChange(viewId, "error", resultMap);
        }
        else {
            final ImageView imageView = new ImageView(MoreGameManager.inst().getContext());
            // FIT_XY stretches the image to the view bounds regardless of aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            final ImageViewCallback imageViewCallback = new ImageViewCallback(gameView, viewId, imageView, params, viewListener);
            final HostBridge inst = HostBridge.getInstance();
            final Context context = imageView.getContext();
            final ImageLoadRequest imageLoadRequest = new ImageLoadRequest(AppInfoManager2.getInstance().getConfig().defBannerImg);
            // The callback and target view are both attached to the request before loadImage is
            // called, so they are in place when the host starts loading.
            imageLoadRequest.setCallback(imageViewCallback);
            imageLoadRequest.into(imageView);
            inst.loadImage(context, imageLoadRequest);
        }
    }
}
