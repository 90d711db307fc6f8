package com.bytedance.bdp;

import android.widget.ImageView;

import com.tt.essential.ViewCallback;
import com.tt.miniapp.component.nativeview.game.GameView;

import org.json.JSONObject;

public final class ImageViewCallback implements ViewCallback {

    public final ImageView imageView;

    /**
     * Only the ImageView is kept; the other arguments are accepted but unused here.
     */
    public ImageViewCallback(GameView gameView, int imgId, ImageView imageView, JSONObject bannerView, OperateGameBannerHandler operateGameBannerHandler) {
        this.imageView = imageView;
    }

}
