/*
 * Forwards a banner's new pixel size to the handler as a "resize" state change of that bannerId,
 * carrying a {width, height} payload.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.util.JsonBuilder;

/**
 * Tells the game a banner's new size after an update ("resize", width and height in px).
 */
public class BannerUpdateCallback {
    private final OperateGameBannerHandler handler;

    public BannerUpdateCallback(OperateGameBannerHandler handler) {
        this.handler = handler;
    }

    public void onResize(int bannerId, int width, int height) {
        handler.notifyBannerStateChange(bannerId, "resize", new JsonBuilder().put("width", width).put("height", height));
    }
}
