/*
 * Keeps one process-wide pair of primary and secondary managers, both built over the application
 * context. The nested holder class creates the instance lazily on the first getInstance call, and
 * JVM class-init locking keeps it to one instance across threads.
 */
package com.tt.miniapp.manager;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bytedance.bdp.PrimaryManager;
import com.bytedance.bdp.PrimaryManagerSource;
import com.bytedance.bdp.SecondaryManager;
import com.bytedance.bdp.SecondaryManagerSource;
import com.tt.miniapphost.AppbrandContext;

public class ManagerCenter {
    public PrimaryManager primaryManager;
    public SecondaryManager secondaryManager;


    public @NonNull
    SecondaryManager getSecondaryManager() {
        return secondaryManager;
    }

    @NonNull
    public PrimaryManager getPrimaryManager() {
        return primaryManager;
    }

    public static class SingletonHolder {
        public static final ManagerCenter INSTANCE = new ManagerCenter();
    }

    public static ManagerCenter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * AppbrandContext must already hold the application before the first getInstance. The primary
     * manager is initialized right after it is created, while the secondary manager is only
     * constructed.
     */
    public ManagerCenter() {
        Application application = AppbrandContext.getInst().getApplicationContext();
        primaryManager = new PrimaryManager(new PrimaryManagerSource(application));
        primaryManager.init();
        secondaryManager = new SecondaryManager(new SecondaryManagerSource(application));
    }

}
