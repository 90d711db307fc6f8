/*
 * Holds a ProxyLifecycleHandler as the ActivityHook and an ActivityCallbackStore, handing each out
 * through a getter marked @Inject(force = false); both fields are public, so a getter returns
 * whatever was last assigned.
 */
package com.tt.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.ActivityCallbackHandler;
import com.bytedance.bdp.ActivityCallbackStore;
import com.bytedance.bdp.ActivityHook;
import com.bytedance.bdp.ProxyLifecycleHandler;
import com.tt.miniapp.plugin.panga.annotation.Inject;

@com.tt.miniapp.plugin.panga.annotation.Runtime
public class DependencyHolder {

    @NonNull
    public ActivityHook service = new ProxyLifecycleHandler();

    @NonNull
    public ActivityCallbackStore dataStore = new ActivityCallbackStore();

    @Nullable
    @Inject(force = false)
    public ActivityCallbackHandler getDataStore() {
        return dataStore;
    }

    @NonNull
    @Inject(force = false)
    public ActivityHook getService() {
        return service;
    }
}
