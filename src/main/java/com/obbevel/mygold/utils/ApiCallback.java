/*
 * Base Retrofit callback. Subclasses supply onResponse, and the shared onFailure shows a toast
 * only while the activity is still reachable and not finishing.
 */
package com.obbevel.mygold.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Retrofit callback tied to the screen that made the request. Subclasses handle onResponse; a
 * failure they do not handle shows a network-error toast while the screen is still alive.
 */
public abstract class ApiCallback<T> implements Callback<T> {
    /**
     * Held weakly so a slow request does not keep a closed screen alive.
     */
    public final WeakReference<Activity> ownerRef;

    public ApiCallback(Activity activity) {
        this.ownerRef = new WeakReference<>(activity);
    }

    /**
     * Subclasses may override this to handle failures themselves; the default neither logs nor
     * rethrows.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // get() returns null once the activity has been collected, and the isFinishing check skips
        // the toast on a screen that is already closing.
        Activity owner = ownerRef.get();
        if (owner != null && !owner.isFinishing()) {
            ToastUtils.show(owner, "网络异常，请稍后再试");
        }
    }
}
