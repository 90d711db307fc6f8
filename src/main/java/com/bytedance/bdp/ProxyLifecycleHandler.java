/*
 * Defers creation of an ActivityHook: create supplies an EmptyActivityHook as the lazy value. Each
 * hook method calls resolve() and forwards to the cached hook, returning -1, null or false when
 * resolution fails.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tt.miniapphost.entity.ActivityResultData;
import com.tt.option.LazyValue;

public class ProxyLifecycleHandler extends LazyValue implements ActivityHook {

    @Override
    public Object create() {
        return new EmptyActivityHook();
    }

    @Override
    public long getId() {
        // resolve() must succeed before cachedValue is read; otherwise the fallback value is
        // returned without touching the hook.
        if (resolve()) {
            return ((ActivityHook) cachedValue).getId();
        }
        return -1;
    }

    @Override
    public ActivityResultData onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resolve()) {
            return ((ActivityHook) cachedValue).onActivityResult(requestCode, resultCode, data);
        }
        return null;
    }

    @Override
    public boolean onKeyDown(@NonNull Activity activity, int keyCode) {
        if (resolve()) {
            return ((ActivityHook) cachedValue).onKeyDown(activity, keyCode);
        }
        return false;
    }
}
