/*
 * Process-wide registry that maps a service class to a factory for its implementation. The
 * constructor registers five defaults. Each factory creates its instance once, when it is
 * registered, and returns that same object from every create, so getService hands out shared
 * instances. Lookups match the exact Class key only, so a subtype or other interface that was not
 * registered finds nothing.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.tt.miniapphost.AppBrandLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务方外部服务，进行依赖反转的容器
 */
public class ServiceProvider {

    public static ServiceProvider getInstance() {
        return ServiceProvider.SingletonHolder.instance;
    }

    /**
     * Each factory registered here returns a cached object, so create acts as an accessor rather
     * than building something new on each call.
     */
    public interface ServiceFactory {
        @NonNull
        AsyncLoader.Marker create();
    }

    public static class SingletonHolder {
        public static ServiceProvider instance = new ServiceProvider();
    }

    public Map<Class, ServiceFactory> services;

    public ServiceProvider() {
        services = new HashMap<>();
        // The ScopedCallback key is served by a NoOpDelegate.
        services.put(ScopedCallback.class, new ServiceFactory() {
            public NoOpDelegate instance = new NoOpDelegate();

            @NonNull
            @Override
            public AsyncLoader.Marker create() {
                return instance;
            }
        });

        services.put(TimerDelegate.class, new ServiceFactory() {
            public TimerDelegate instance = new TimerDelegate();

            @NonNull
            @Override
            public AsyncLoader.Marker create() {
                return instance;
            }
        });

        services.put(NetworkDelegate.class, new ServiceFactory() {
            public NetworkDelegate instance = new NetworkDelegate();

            @NonNull
            @Override
            public AsyncLoader.Marker create() {
                return instance;
            }
        });

        services.put(ImageLoader.class, new ServiceFactory() {
            public ImageLoader instance = new DefaultImageLoader();

            @NonNull
            @Override
            public AsyncLoader.Marker create() {
                return instance;
            }
        });

        services.put(AppPackageDownloadListener.class, new ServiceFactory() {
            public AppPackageDownloadListener instance = new DefaultPackageDownloadListener();

            @NonNull
            @Override
            public AsyncLoader.Marker create() {
                return instance;
            }
        });
    }

    /**
     * For a class with no entry it logs a debug message and returns null. Otherwise the instance
     * is cast to T without a check, so a registration of the wrong type would surface as a
     * ClassCastException at the caller.
     */
    @NonNull
    public <T extends AsyncLoader.Marker> T getService(Class<T> clazz) {
        ServiceFactory factory = services.get(clazz);
        if (factory == null) {
            AppBrandLogger.d("ServiceProvider", clazz + "没有对应的实现类");
            return null;
        }
        return (T) factory.create();
    }
}
