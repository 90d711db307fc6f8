/*
 * Reward-ad listener whose callbacks all do nothing; the constructor takes a JavaScript interface
 * but keeps no reference.
 */
package com.obbevel.mygold;

import com.obbevel.mygold.ad.RewardAd;

public class EmptyAdCallback implements RewardAd.RewardAdListener {

    public EmptyAdCallback(WebViewFragment.JavaScriptInterface jsi) {
    }

    @Override
    public void onResult(boolean skipped) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onShow() {

    }
}
