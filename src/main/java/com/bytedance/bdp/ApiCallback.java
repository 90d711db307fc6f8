package com.bytedance.bdp;

import androidx.annotation.NonNull;

/**
 * Hears the end of an ApiTask.
 */
public final class ApiCallback {
    private ApiCallback() {
    }

    public abstract static class SimpleCallback {
        public abstract void onSuccess();

        public abstract void onError(@NonNull Throwable e);
    }
}
