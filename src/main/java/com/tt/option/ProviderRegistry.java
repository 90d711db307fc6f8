/*
 * Holds one public field per dependency object. Fields marked NonNull start with a default
 * implementation and those marked Nullable start as null. Each getter marked @Inject(force =
 * false) returns the field's current value, so a reassignment is seen by the next call. Four
 * setters cover the ad service, host call handler, option callbacks and menu; every other field
 * changes only by direct assignment.
 */
package com.tt.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.ActivityRouterDelegate;
import com.bytedance.bdp.AppDepend;
import com.bytedance.bdp.AppServiceProvider;
import com.bytedance.bdp.AppViewProvider;
import com.bytedance.bdp.AppbrandPlugin;
import com.bytedance.bdp.AuthDialogLauncher;
import com.bytedance.bdp.AuthRequester;
import com.bytedance.bdp.CacheDepend;
import com.bytedance.bdp.DbDepend;
import com.bytedance.bdp.DefaultAuthRequester;
import com.bytedance.bdp.DefaultDbDepend;
import com.bytedance.bdp.DefaultLoggerOption;
import com.bytedance.bdp.DefaultMediaPicker;
import com.bytedance.bdp.DefaultOptionProvider;
import com.bytedance.bdp.DefaultSessionDepend;
import com.bytedance.bdp.DefaultStorageDepend;
import com.bytedance.bdp.DelegatingProcessor;
import com.bytedance.bdp.EmptyAppConfig;
import com.bytedance.bdp.EmptyOptionProvider;
import com.bytedance.bdp.EmptyProvider;
import com.bytedance.bdp.EventReporter2;
import com.bytedance.bdp.HostInfoProvider;
import com.bytedance.bdp.InfoProvider;
import com.bytedance.bdp.MediaPicker;
import com.bytedance.bdp.NativeViewProvider;
import com.bytedance.bdp.PermissionDialogHost;
import com.bytedance.bdp.PermissionDialogProxy;
import com.bytedance.bdp.PermissionHelper;
import com.bytedance.bdp.ProviderFactory;
import com.bytedance.bdp.ProxyHolder;
import com.bytedance.bdp.ResultFilter;
import com.bytedance.bdp.SessionDepend;
import com.bytedance.bdp.StorageDepend;
import com.bytedance.bdp.SystemDepend;
import com.bytedance.bdp.UrlResolver;
import com.tt.miniapp.plugin.panga.annotation.Inject;
import com.tt.option.ad.AdService;
import com.tt.option.hostdata.HostOptionCallHandlerDepend;
import com.tt.option.hostdata.HostOptionDependImpl;
import com.tt.option.menu.MenuDepend;
import com.tt.option.menu.MenuDependImpl;
import com.tt.option.net.NetRequestClient;
import com.tt.option.net.NetRequestProxy;
import com.tt.option.share.DefaultShareService;
import com.tt.option.share.ShareHandler;
import com.tt.option.share.ShareService;

@com.tt.miniapp.plugin.panga.annotation.Runtime
public class ProviderRegistry {

    /**
     * Starts null and has no setter, so getPrimaryHandler returns null until the public field is
     * assigned; appDepend, locationDepend, fileDepend, payDepend and shareHandler behave the same
     * way.
     */
    @Nullable
    public ResultFilter primaryHandler;
    /**
     * Default ProxyHolder, exposed through getAccountDepend as an AppServiceProvider.
     */
    @NonNull
    public AppServiceProvider accountDepend = new ProxyHolder();
    @NonNull
    public CacheDepend cacheDepend = new EmptyOptionProvider();
    @NonNull
    public DbDepend dbDepend = new DefaultDbDepend();
    @Nullable
    public AppDepend appDepend;
    @NonNull
    public SystemDepend systemDepend = new DefaultLoggerOption();
    @NonNull
    public MediaPicker uiDepend = new DefaultMediaPicker();
    @NonNull
    public ProviderFactory serviceDepend = new EmptyProvider();
    @Nullable
    public AuthDialogLauncher locationDepend;
    @NonNull
    public MenuDepend menuDepend = new MenuDependImpl();
    /**
     * Declared with the concrete DefaultSessionDepend type, so any replacement must be that class
     * or a subclass, while getSessionDepend exposes it as a SessionDepend.
     */
    @NonNull
    public DefaultSessionDepend sessionDepend = new DefaultSessionDepend();
    @NonNull
    public NetRequestClient netDepend = new NetRequestProxy();
    /**
     * Default ActivityRouterDelegate, handed out by getMediaDepend as a PermissionHelper.
     */
    @NonNull
    public PermissionHelper mediaDepend = new ActivityRouterDelegate();
    @NonNull
    public PermissionDialogHost routeDepend = new PermissionDialogProxy();
    @NonNull
    public ShareService shareService = new DefaultShareService();
    @NonNull
    public UrlResolver deviceDepend = new DelegatingProcessor();
    /**
     * Null until setOptionCallbacks is called; the AppHooks class holds the default answers that a
     * subclass can override.
     */
    @Nullable
    public AppHooks optionCallbacks;
    @Nullable
    public AdService adDepend;
    @NonNull
    public StorageDepend storageDepend = new DefaultStorageDepend();
    @Nullable
    public EventReporter2 fileDepend;
    @NonNull
    public InfoProvider logDepend = new DefaultOptionProvider();
    @Nullable
    public NativeViewProvider payDepend;
    @NonNull
    public AuthRequester permissionDepend = new DefaultAuthRequester();
    @Nullable
    public ShareHandler shareHandler;
    @NonNull
    public AppViewProvider timerDepend = new AppbrandPlugin();
    /**
     * Concrete EmptyAppConfig type; getModuleDepend hands it out as a HostInfoProvider.
     */
    @NonNull
    public EmptyAppConfig moduleDepend = new EmptyAppConfig();

    /**
     * Starts as a HostOptionDependImpl until setHostCallHandler replaces it.
     */
    @NonNull
    public HostOptionCallHandlerDepend hostCallHandler = new HostOptionDependImpl();

    @NonNull
    @Inject(force = false)
    public ProviderFactory getServiceDepend() {
        return this.serviceDepend;
    }

    /**
     * Accepts null, which clears the ad service so that getAdDepend returns null.
     */
    public void setAdDepend(@Nullable AdService adDepend) {
        this.adDepend = adDepend;
    }

    /**
     * The parameter is NonNull to keep the field's NonNull contract; the new handler is what
     * getHostCallHandler returns from then on.
     */
    public void setHostCallHandler(@NonNull HostOptionCallHandlerDepend handler) {
        this.hostCallHandler = handler;
    }

    /**
     * Passing null removes the hooks, after which getOptionCallbacks yields null and callers must
     * check for it.
     */
    public void setOptionCallbacks(@Nullable AppHooks callbacks) {
        this.optionCallbacks = callbacks;
    }

    /**
     * Replaces the MenuDependImpl default; getMenuDepend returns the new object.
     */
    public void setMenuDepend(@NonNull MenuDepend dep) {
        this.menuDepend = dep;
    }

    @Nullable
    @Inject(force = false)
    public AdService getAdDepend() {
        return this.adDepend;
    }

    @NonNull
    @Inject(force = false)
    public AppServiceProvider getAccountDepend() {
        return this.accountDepend;
    }

    @Nullable
    @Inject(force = false)
    public AuthDialogLauncher getLocationDepend() {
        return this.locationDepend;
    }

    @Nullable
    @Inject(force = false)
    public AppDepend getAppDepend() {
        return this.appDepend;
    }

    @NonNull
    @Inject(force = false)
    public AuthRequester getPermissionDepend() {
        return this.permissionDepend;
    }

    @Nullable
    @Inject(force = false)
    public NativeViewProvider getPayDepend() {
        return this.payDepend;
    }

    @NonNull
    @Inject(force = false)
    public HostOptionCallHandlerDepend getHostCallHandler() {
        return this.hostCallHandler;
    }

    @Nullable
    @Inject(force = false)
    public EventReporter2 getFileDepend() {
        return this.fileDepend;
    }

    /**
     * Carries no nullness annotation, but it returns sessionDepend, which starts as a
     * DefaultSessionDepend.
     */
    @Inject(force = false)
    public SessionDepend getSessionDepend() {
        return this.sessionDepend;
    }

    @NonNull
    @Inject(force = false)
    public InfoProvider getLogDepend() {
        return this.logDepend;
    }

    /**
     * Annotated Nullable, yet it returns timerDepend, which starts as an AppbrandPlugin, so it is
     * null only after the field is assigned null.
     */
    @Nullable
    @Inject(force = false)
    public AppViewProvider getTimerDepend() {
        return this.timerDepend;
    }

    @Nullable
    @Inject(force = false)
    public AppHooks getOptionCallbacks() {
        return this.optionCallbacks;
    }

    @Nullable
    @Inject(force = false)
    public ShareHandler getShareHandler() {
        return this.shareHandler;
    }

    @NonNull
    @Inject(force = false)
    public HostInfoProvider getModuleDepend() {
        return this.moduleDepend;
    }

    /**
     * Returns primaryHandler as a ResultFilter, which is null unless the field has been assigned.
     */
    @Nullable
    @Inject(force = false)
    public ResultFilter getPrimaryHandler() {
        return this.primaryHandler;
    }

    @NonNull
    @Inject(force = false)
    public SystemDepend getSystemDepend() {
        return this.systemDepend;
    }

    @NonNull
    @Inject(force = false)
    public MediaPicker getUiDepend() {
        return this.uiDepend;
    }

    @NonNull
    @Inject(force = false)
    public MenuDepend getMenuDepend() {
        return this.menuDepend;
    }

    @NonNull
    @Inject(force = false)
    public CacheDepend getCacheDepend() {
        return this.cacheDepend;
    }

    @NonNull
    @Inject(force = false)
    public DbDepend getDbDepend() {
        return this.dbDepend;
    }

    @NonNull
    @Inject(force = false)
    public NetRequestClient getNetDepend() {
        return this.netDepend;
    }

    @NonNull
    @Inject(force = false)
    public StorageDepend getStorageDepend() {
        return this.storageDepend;
    }

    @NonNull
    @Inject(force = false)
    public PermissionHelper getMediaDepend() {
        return this.mediaDepend;
    }

    /**
     * Default is a DelegatingProcessor, returned as a UrlResolver.
     */
    @NonNull
    @Inject(force = false)
    public UrlResolver getDeviceDepend() {
        return this.deviceDepend;
    }

    @NonNull
    @Inject(force = false)
    public ShareService getShareService() {
        return this.shareService;
    }

    /**
     * Default is a PermissionDialogProxy, returned as a PermissionDialogHost.
     */
    @NonNull
    @Inject(force = false)
    public PermissionDialogHost getRouteDepend() {
        return this.routeDepend;
    }
}
