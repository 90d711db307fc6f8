package com.bytedance.bdp;

import android.widget.ImageView;

import com.tt.essential.ViewCallback;
import com.tt.miniapp.component.nativeview.game.GameView;

import org.json.JSONObject;

public final class ImageViewCallback implements ViewCallback {

    public final ImageView imageView;
    public final GameView gameView;
    public final int imgId;
    public final JSONObject bannerView;
    public final OperateGameBannerHandler operateGameBannerHandler;

    /**
     * Once the banner's image is loaded, the ImageView is put on the game view under imgId, at the
     * place the banner's style gives.
     */
    public ImageViewCallback(GameView gameView, int imgId, ImageView imageView, JSONObject bannerView, OperateGameBannerHandler operateGameBannerHandler) {
        this.imageView = imageView;
        this.gameView = gameView;
        this.imgId = imgId;
        this.bannerView = bannerView;
        this.operateGameBannerHandler = operateGameBannerHandler;
    }

    @Override
    public void onSuccess() {
        gameView.addBanner(imgId, imageView, bannerView.optJSONObject("style"), new BannerUpdateCallback(operateGameBannerHandler));
    }
}
