/*
 * Sends "onAppRoute" messages to the JS core; the payload comes from GameRouter.routeOf, so launch
 * and relaunch carry the same keys.
 */
package com.tt.miniapp.route;

import com.tt.miniapp.AppbrandApplicationImpl;

/**
 * Route events of the running app to its script: the app opened again while it runs is a
 * relaunch ("onAppRoute", openType "reLaunch").
 */
public class RouteEventCtrl {
    private final AppbrandApplicationImpl app;

    public RouteEventCtrl(AppbrandApplicationImpl app) {
        this.app = app;
    }

    public void onReLaunch() {
        sendRoute(app, "reLaunch");
    }

    static void sendRoute(AppbrandApplicationImpl app, String openType) {
        // Reads the app info at send time, not at construction.
        app.getJsBridge().sendMsgToJsCore("onAppRoute", GameRouter.routeOf(app.getAppInfo(), openType).build().toString());
    }
}
