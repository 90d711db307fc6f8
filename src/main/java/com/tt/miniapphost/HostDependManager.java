/*
 * Keeps a concurrent map of activity-result listeners keyed by name, and builds GameAdManager,
 * which adapts the runtime's AdManager calls onto the host's AdController. The manager passes
 * itself to the controller as its host callback. Ad shown and ad closed events therefore come back
 * through it to pause and resume the game via the AdManager callback.
 */
package com.tt.miniapphost;

import androidx.fragment.app.FragmentActivity;

import com.tt.option.ad.AdController;
import com.tt.option.ad.AdEvent;
import com.tt.option.ad.AdManager;
import com.tt.option.ad.AdModel;
import com.tt.option.ad.AdService;
import com.tt.option.ad.AdType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the runtime takes from the host's depends: the parts of the host waiting for activity
 * results, and the game ad manager over the host's ad service (the option depend's AdService).
 */
public class HostDependManager {
    private static final HostDependManager INSTANCE = new HostDependManager();

    /**
     * A ConcurrentHashMap, so adds and removes may come from any thread. A second add under the
     * same key replaces the first, and a null key or listener throws.
     */
    private final Map<String, ActivityResultListener> activityResultListeners = new ConcurrentHashMap<>();

    public static HostDependManager getInst() {
        return INSTANCE;
    }

    /** The listeners by the key they were added under. */
    public Map<String, ActivityResultListener> getActivityResultListeners() {
        // Returns the live map rather than a copy, so later adds and removes show through it.
        return activityResultListeners;
    }

    public void addActivityResultListener(String key, ActivityResultListener listener) {
        activityResultListeners.put(key, listener);
    }

    public void removeActivityResultListener(String key) {
        activityResultListeners.remove(key);
    }

    /** The game ad manager over the host's ad controller; null when the host serves no ads. */
    public AdManager createAdManager(AdManager.Callback callback) {
        AdService service = AppbrandContext.getInst().getOptionDepend().getAdDepend();
        if (service == null) {
            return null;
        }
        GameAdManager manager = new GameAdManager(callback, service);
        // A service that returns no controller also yields null, so a non-null manager always has
        // a controller.
        return manager.controller == null ? null : manager;
    }

    /**
     * Serves a game's ads with the host's ad controller (the host's rewarded videos). The game is
     * paused while an ad covers it. The controller takes the game's lifecycle and ad calls under its
     * own method names, as its implementations log them: show = the activity was created, resume =
     * paused, destroy = resumed (an ad that ended meanwhile is closed), pause = destroyed, canShow =
     * Back, isReady = a video on screen, handleEvent = create a video ad, isVisible = operate it.
     */
    static final class GameAdManager extends AdManager implements AdController.AdHostCallback {
        final AdService service;
        final AdController controller;

        GameAdManager(Callback callback, AdService service) {
            super(callback);
            this.service = service;
            this.controller = service.createController(this);
        }

        private static boolean isVideo(AdModel model) {
            // Only the game rewarded-video type counts. Any other type, or a null model, makes
            // loadAd, showAd and operateAd return false without calling the controller.
            return model != null && AdType.GAME_EXCITING_VIDEO.getStrType().equals(model.type);
        }

        private static AdEvent eventOf(AdModel model, String operation) {
            return new AdEvent(model.unitId, operation, model.json);
        }

        @Override
        public boolean isSupported() {
            return controller != null;
        }

        @Override
        public boolean isAvailable() {
            // Requires both a controller and the service's support for the video type.
            return controller != null && service.isSupported(AdType.GAME_EXCITING_VIDEO);
        }

        @Override
        public void onCreate() {
            controller.show();
        }

        @Override
        public boolean loadAd(AdModel model) {
            return isVideo(model) && controller.handleEvent(eventOf(model, "create"));
        }

        @Override
        public boolean showAd(AdModel model) {
            return isVideo(model) && controller.isVisible(eventOf(model, "show"));
        }

        @Override
        public boolean hideAd(AdModel model) {
            // A null model is routed to canShow, which the class comment maps to Back. Any other
            // model goes to hide with a hide event.
            return model == null ? controller.canShow() : controller.hide(eventOf(model, "hide"));
        }

        @Override
        public boolean updateAd(AdModel model) {
            // Updates are never supported.
            return false;
        }

        @Override
        public boolean operateAd(AdModel model) {
            // The operation name comes from the type field of the model's json, and is empty when
            // that field is absent.
            return isVideo(model) && controller.isVisible(eventOf(model, model.json.optString("type")));
        }

        @Override
        public String getAdInfo(AdModel model) {
            if (model == null) {
                // With no model, the answer shows whether a video is on screen: the video type
                // string when one is, otherwise null.
                return controller.isReady() ? AdType.GAME_EXCITING_VIDEO.getStrType() : null;
            }
            return controller.getPlacementId(eventOf(model, "info"));
        }

        @Override
        public void onResume() {
            // Lifecycle calls land on the controller methods the class comment maps them to:
            // resume goes to destroy, pause to resume, and destroy to pause.
            controller.destroy();
        }

        @Override
        public void onPause() {
            controller.resume();
        }

        @Override
        public void onStop() {
            // Stop has no controller counterpart and is only logged.
            AppBrandLogger.d("GameAdManager", "onStop");
        }

        @Override
        public void onDestroy() {
            controller.pause();
        }

        @Override
        public void onAdShown() {
            // An ad on screen sends the game to the background and closing the ad brings it back,
            // both calls passing true.
            callback.onEnterBackground(true);
        }

        @Override
        public void onAdClosed() {
            callback.onEnterForeground(true);
        }

        @Override
        public FragmentActivity getActivity() {
            return callback.getActivity();
        }
    }
}
