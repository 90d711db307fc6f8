/*
 * Builds the route payload shared with RouteEventCtrl, and on the first frame sends the launch
 * route through RouteEventCtrl.sendRoute.
 */
package com.tt.miniapp.route;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.JsonBuilder;

/**
 * A game's route (games have one scene, no pages): when its first frame is on screen the script
 * hears the launch ("onAppRoute", openType "appLaunch") with the query and scene it was opened with.
 */
public class GameRouter {
    private final AppbrandApplicationImpl app;

    public GameRouter(AppbrandApplicationImpl app) {
        this.app = app;
    }

    public void onFirstFrameShown() {
        RouteEventCtrl.sendRoute(app, "appLaunch");
    }

    static JsonBuilder routeOf(AppInfoEntity appInfo, String openType) {
        // A missing app info still yields a payload, passing null query and scene to JsonBuilder.
        return new JsonBuilder().put("openType", openType)
                .put("query", appInfo == null ? null : appInfo.query)
                .put("scene", appInfo == null ? null : appInfo.scene);
    }
}
