/*
 * Abstract controller for one ad slot. Subclasses report whether the ad is ready, loaded or
 * visible, show or hide it, route AdEvent items to it, and follow the host's pause, resume and
 * destroy lifecycle. The host is reached through AdHostCallback, which supplies the
 * FragmentActivity and receives shown and closed notifications.
 */
package com.tt.option.ad;

import androidx.fragment.app.FragmentActivity;

/**
 * 广告控制器对象，用于控制广告位
 */
public abstract class AdController {
    /**
     * The callback is accepted but not stored here, so a subclass that needs it must keep its own
     * reference.
     */
    public AdController(AdHostCallback hostCallback) {}

    /*
     * 广告是否准备好了
     */
    abstract public boolean isReady();

    /*
     * 广告是否可以展示
     */
    abstract public boolean canShow();

    /*
     * 广告显示
     */
    abstract public void show();

    /*
     * 广告是否可以处理事件
     *
     * @param adItem
     * @return 可以处理为 true
     */
    abstract public boolean canHandle(AdEvent adItem);

    /*
     * 广告事件处理
     *
     * @param adItem
     * @return 处理成功为 true
     */
    abstract public boolean handleEvent(AdEvent adItem);

    /**
     * life cycle
     */
    abstract public void pause();

    abstract public void resume();

    abstract public void destroy();

    /**
     * 广告是否加载完成
     *
     * @return 成功为 true
     */
    abstract public boolean isLoaded(AdEvent adItem);

    abstract public void load();

    abstract public boolean isVisible(AdEvent adItem);

    abstract public boolean hide(AdEvent adItem);

    abstract public String getPlacementId(AdEvent adItem);

    public interface AdHostCallback {
        void onAdShown();

        void onAdClosed();

        FragmentActivity getActivity();
    }
}
