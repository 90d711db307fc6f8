/*
 * A namespace only, never instantiated, for two callback shapes: SimpleCallback for tasks with no
 * result, and AsyncCallbackBase for tasks that make a value.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

    /** Hears the value the task made, or its failure. */
    public abstract static class AsyncCallbackBase {
        public abstract void onSuccess(@Nullable Object result);

        /** The task ended well and made no value. */
        public void onSuccess() {
            // Forwards to the one-argument form with null, so a subclass can handle both cases in
            // one place.
            onSuccess(null);
        }

        public abstract void onError(@NonNull Throwable e);
    }
}
