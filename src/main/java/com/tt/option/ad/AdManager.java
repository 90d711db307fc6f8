/*
 * Base class for a game's ad manager. Subclasses implement the unit operations and lifecycle
 * hooks. The public entry points here turn each AdRequest into an AdModel and route it to loadAd,
 * showAd, updateAd or operateAd. Whether an ad is on screen is not kept in a field; it is derived
 * from getAdInfo(null), which both isShowing and the back key depend on. init is the one place
 * that calls onCreate.
 */
package com.tt.option.ad;

import androidx.fragment.app.FragmentActivity;

import com.tt.miniapphost.AppBrandLogger;

/**
 * A game's ad manager. The host's calls (the game's lifecycle, the back key, the game's ad
 * calls) are carried out through the ad operations on ad units (AdModel) that each manager
 * implements; a null unit means the ad on screen.
 */
public abstract class AdManager {
    /** The game an ad manager serves: its activity, and it pauses while an ad covers it. */
    public interface Callback {
        FragmentActivity getActivity();

        void onEnterBackground(boolean isAd);

        void onEnterForeground(boolean isAd);
    }

    /**
     * Lets a subclass reach the game's activity and report when an ad covers or uncovers the game.
     */
    protected final Callback callback;

    public AdManager(Callback callback) {
        this.callback = callback;
    }

    public abstract boolean isSupported();

    public abstract boolean isAvailable();

    public abstract void onCreate();

    public abstract boolean loadAd(AdModel model);

    public abstract boolean showAd(AdModel model);

    public abstract boolean hideAd(AdModel model);

    public abstract boolean updateAd(AdModel model);

    public abstract boolean operateAd(AdModel model);

    /** The ad unit's info; for a null unit, the ad on screen, null when none shows. */
    public abstract String getAdInfo(AdModel model);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public void init() {
        onCreate();
    }

    /** The game's views are in place: a game whose host serves no ads is told so in the log. */
    public void initAdContainer() {
        if (!isSupported()) {
            AppBrandLogger.i("AdManager", "the host serves no game ads");
        }
    }

    public boolean isShowing() {
        // Depends on getAdInfo(null) returning null exactly when no ad shows.
        return getAdInfo(null) != null;
    }

    /** True when the back key closed the ad on screen. */
    public boolean handleBackPressed() {
        // Short-circuits, so hideAd runs only when an ad shows. A back press with none returns
        // false without touching any unit.
        return isShowing() && hideAd(null);
    }

    public boolean createVideoAd(AdRequest request) {
        return loadAd(request.toModel());
    }

    /** "show" shows the loaded video; "load" and "destroy" go to the unit's operation. */
    public boolean operateVideoAd(AdRequest request) {
        AdModel model = request.toModel();
        // optString yields "" for a missing type, so a request without one goes to operateAd.
        return "show".equals(request.params.optString("type")) ? showAd(model) : operateAd(model);
    }

    public boolean createBannerAd(AdRequest request) {
        return loadAd(request.toModel());
    }

    public boolean updateBannerAd(AdRequest request) {
        return updateAd(request.toModel());
    }

    /** The banner's info after the operation; null when it failed. */
    public String operateBannerAd(AdRequest request) {
        AdModel model = request.toModel();
        // getAdInfo runs only after a successful operation.
        return operateAd(model) ? getAdInfo(model) : null;
    }

    public boolean createInterstitialAd(AdRequest request) {
        return loadAd(request.toModel());
    }
}
