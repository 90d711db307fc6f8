/*
 * Keeps the process-wide state of the running mini app in one instance created when the class
 * loads. Its fields are volatile, so a value set on one thread is seen by readers on any thread.
 * Launch code calls the setters; other code only reads. getService hands out services in two ways.
 * Types that extend AppBaseHandler come from the ServiceContainer once one is set. Every other
 * type is built by reflection on first request and cached for the life of the process.
 */
package com.tt.miniapp;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdp.ServiceContainer;
import com.bytedance.bdp.appbase.base.AppBaseHandler;
import com.tt.frontendapiinterface.IActivityLife;
import com.tt.miniapp.jsbridge.JsBridge;
import com.tt.miniapp.manager.ForeBackgroundManager;
import com.tt.miniapp.permission.PermissionManager;
import com.tt.miniapp.route.GameRouter;
import com.tt.miniapp.route.RouteEventCtrl;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mini app running in this process: its app info (set when it launches), its JS bridge, its
 * permissions, its page config (from its package), its app context (the ServiceContainer of its
 * services, made when it launches) and its other services.
 */
public class AppbrandApplicationImpl {
    /**
     * Created eagerly, so every caller in this class loader shares the same object.
     */
    private static final AppbrandApplicationImpl INSTANCE = new AppbrandApplicationImpl();

    private final JsBridge jsBridge = new JsBridge();
    private final PermissionManager permissionManager = new PermissionManager();
    /**
     * Cache of reflectively built services, keyed by the class that was requested. Nothing shown
     * ever removes an entry.
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private volatile AppInfoEntity appInfo;
    private volatile AppPageConfig currentPageConfig;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String launchParam;
    private volatile String stopReason;
    private volatile ServiceContainer serviceContainer;
    private volatile AppInfoEntity updateAppInfo;
    private volatile boolean adShowing;

    public static AppbrandApplicationImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Null until a mini app has been launched in this process.
     */
    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    /** The scheme the running app was opened with; null before a launch. */
    public String getLaunchParam() {
        return launchParam;
    }

    public void setLaunchParam(String launchParam) {
        this.launchParam = launchParam;
    }

    /** Why the app is being left ("backpress", "click_close_btn"); null while nothing left it. */
    public String getStopReason() {
        return stopReason;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    /** The running app's context; null before a launch. */
    public ServiceContainer getServiceContainer() {
        return serviceContainer;
    }

    public void setServiceContainer(ServiceContainer serviceContainer) {
        this.serviceContainer = serviceContainer;
    }

    /** A newer version of the running app, found while this one runs; null when there is none. */
    public AppInfoEntity getUpdateAppInfo() {
        return updateAppInfo;
    }

    /** An ad of the host covers the app. */
    public void setAdShowing(boolean adShowing) {
        this.adShowing = adShowing;
    }

    public boolean isAdShowing() {
        return adShowing;
    }

    public ForeBackgroundManager getForeBackgroundManager() {
        return getService(ForeBackgroundManager.class);
    }

    /** The host activity the app shows in; null while there is none. */
    public IActivityLife getActivityLife() {
        return AppbrandContext.getInst().getCurrentActivity();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public RouteEventCtrl getRouteEventCtrl() {
        return getService(RouteEventCtrl.class);
    }

    /** The game's router; null while the running app is no game. */
    public GameRouter getGameRouter() {
        // Reading the field into a local means the null check and isGame() see the same object,
        // even if setAppInfo runs in between.
        AppInfoEntity info = appInfo;
        return info != null && info.isGame() ? getService(GameRouter.class) : null;
    }

    public JsBridge getJsBridge() {
        return jsBridge;
    }

    public PermissionManager getPermissionManager() {
        return permissionManager;
    }

    /**
     * Null until a package declaring pages (app.json) has been installed; games declare none.
     */
    public AppPageConfig getCurrentPageConfig() {
        return currentPageConfig;
    }

    public void setCurrentPageConfig(AppPageConfig currentPageConfig) {
        this.currentPageConfig = currentPageConfig;
    }

    /**
     * The app's service of that class: a service of its app context (an AppBaseHandler) from the
     * context; any other made on first use with a constructor taking this application, else one
     * without arguments.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T getService(Class<T> type) {
        ServiceContainer container = serviceContainer;
        // Until setServiceContainer has run, an AppBaseHandler type falls through to the map
        // below, and the instance built there stays cached under that class.
        if (container != null && AppBaseHandler.class.isAssignableFrom(type)) {
            return type.cast(container.getService((Class) type));
        }
        // computeIfAbsent builds at most one instance per class. A service constructor runs inside
        // the mapping function, and ConcurrentHashMap does not allow that function to modify the
        // same map. So a constructor that calls getService for another service can fail.
        return type.cast(services.computeIfAbsent(type, kind -> {
            try {
                try {
                    // getConstructor finds public constructors only. The one taking this
                    // application is preferred; a public no-argument constructor is the fallback.
                    return kind.getConstructor(AppbrandApplicationImpl.class).newInstance(this);
                } catch (NoSuchMethodException e) {
                    return kind.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                // Any other reflective failure, such as a missing public constructor, an abstract
                // type or a constructor that throws, ends up here and leaves nothing cached.
                throw new IllegalArgumentException("cannot make service " + kind, e);
            }
        }));
    }
}
