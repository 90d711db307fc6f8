/*
 * Holds the runtime context of a mini program, giving registered services access to the Android
 * context, the current activity from the host provider, and the global app info. initServices
 * registers implementation instances against service keys, each built with this container as its
 * context, and Builder creates a container from the same two inputs. Services such as
 * AppInfoServiceImpl cast their context back to this class, so they rely on being built with a
 * ServiceContainer.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.bdp.appbase.AppServiceRegistry;
import com.bytedance.bdp.appbase.base.launchcache.meta.LaunchMetaService;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.service.suffixmeta.SuffixMetaManager;
import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * Mini程序中全局上下文环境
 */
public class ServiceContainer extends AppServiceRegistry {
  /**
   * Supplies getCurrentActivity; the activity is looked up through it on each call rather than
   * stored here.
   */
  @NonNull
  public ActivityProvider hostProvider;
  @NonNull
  public Context context;


  public ServiceContainer(@NonNull ActivityProvider hostProvider, @NonNull Context context) {
    this.hostProvider = hostProvider;
    this.context = context;
  }

  @NonNull
  @Override
  public Context getContext() {
    return context;
  }

  @NonNull
  @Override
  public AppInfoEntity getAppInfo() {
    // App info is read from the application singleton on every call, not from this container, so
    // all containers share it.
    return AppbrandApplicationImpl.getInstance().getAppInfo();
  }

  @NonNull
  @Override
  public Activity getCurrentActivity() {
    return hostProvider.getCurrentActivity();
  }

  /**
   * The constructor registers nothing, so services are present only after this runs.
   */
  @Override
  public void initServices() {
    this.registerService(ServiceBase.class, new RuntimeServiceImpl(this));
    this.registerService(AppInfoManager.class, new AppInfoServiceImpl(this));
    this.registerService(ContentService.class, new ContentServiceImpl(this));
    this.registerService(AppLifecycleHandler.class, new AppLifecycleHandlerImpl(this));
    this.registerService(SuffixMetaManager.class, new PreloadService(this));
    this.registerService(AsyncLoader.class, new FileProviderImpl(this));
    this.registerService(BaseUiService.class, new UiService(this));
    this.registerService(AsyncApiHandler3.class, new DeviceService(this));
    this.registerService(ScreenController.class, new OrientationController(this));
    this.registerService(ContextApiHandler2.class, new ThreadService(this));
    this.registerService(LaunchService.class, new PermissionRequester(this));
    this.registerService(BaseContextHandler.class, new LocationService(this));
    this.registerService(BaseContextService.class, new LogService(this));
    this.registerService(ContextApiBase.class, new ContextApi2(this));
    this.registerService(ForeBackgroundBase.class, new ForeBackgroundApi(this));
    this.registerService(FileManagerService.class, new ServiceLocator(this));
    this.registerService(ExtraHeaderProvider.class, new ClipboardService(this));
    this.registerService(BaseAdService.class, new AdServiceImpl2(this));
    this.registerService(ExtensionService.class, new FeedbackService(this));
    this.registerService(AsyncApiHandler2.class, new CacheService(this));
    this.registerService(AppContextHandler.class, new LaunchMetaService(this));
    this.registerService(FileManagerService.class, new ServiceLocator(this));
    this.registerService(StorageFileProvider.class, new TimerService(this));
    this.registerService(SchemeLauncher.class, new ResourceService(this));
    this.registerService(AppLifecycleManager.class, new MenuUiApi(this));
    this.registerService(BaseAppProvider.class, new BaseAppService(this));
    this.registerService(BaseApiHandler.class, new LoginHandlerImpl(this));
    this.registerService(UploadService.class, new UploadService(this));
    this.registerService(SocketService.class, new SocketService(this));
  }

  /**
   * Only stores the host provider and context; build returns a new container on each call and does
   * not call initServices.
   */
  public static class Builder {
    @NonNull
    public final ActivityProvider hostProvider;
    @NonNull
    public final Context context;


    public Builder(@NonNull ActivityProvider hostProvider, @NonNull Context context) {
      this.hostProvider = hostProvider;
      this.context = context;
    }

    /**
     * Static shortcut for the Builder constructor.
     */
    public static Builder create(@NonNull ActivityProvider hostProvider, @NonNull Context context) {
      return new Builder(hostProvider, context);
    }

    public ServiceContainer build() {
      return new ServiceContainer(hostProvider, context);
    }
  }
}
