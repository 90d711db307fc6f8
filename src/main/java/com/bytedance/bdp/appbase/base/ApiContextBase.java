/*
 * Declares what each AppBaseHandler sees of its running app: the Android context, the current
 * activity, the app info, and lookup of sibling services by their class.
 */
package com.bytedance.bdp.appbase.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The running app as its services and API handlers see it: the Android context, the activity it
 * shows in, its app info and its services (AppServiceRegistry).
 */
public interface ApiContextBase {
    Context getContext();

    /** Null while the app shows in no activity. */
    @Nullable
    Activity getCurrentActivity();

    AppInfoEntity getAppInfo();

    /** The service registered under that class; null when none is. */
    <T extends AppBaseHandler<?>> T getService(Class<T> serviceClass);
}
