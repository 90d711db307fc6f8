/*
 * The ad calls of a game as one interface, with the AdManager callback added. Each create, update
 * or operate method takes the AdRequest and returns a boolean, except operateBannerAd, which
 * returns a string.
 */
package com.bytedance.bdp;

import com.tt.option.ad.AdManager;
import com.tt.option.ad.AdRequest;

/**
 * A game as its ad calls see it: the ad on screen, and the game's video, banner and interstitial
 * ad calls, carried out by its ad manager.
 */
public interface GameAdHost extends AdManager.Callback {
    boolean isAdShowing();

    boolean createVideoAd(AdRequest request);

    boolean operateVideoAd(AdRequest request);

    boolean createBannerAd(AdRequest request);

    boolean updateBannerAd(AdRequest request);

    String operateBannerAd(AdRequest request);

    boolean createInterstitialAd(AdRequest request);
}
