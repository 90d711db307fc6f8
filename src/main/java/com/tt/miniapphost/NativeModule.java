/*
 * Base for JS APIs the host serves: subclasses name the API and handle each call, and they reach
 * the runtime's current host activity through the context given at construction.
 */
package com.tt.miniapphost;

import android.app.Activity;

import org.json.JSONException;

/**
 * A JS API served by the host's side of the runtime (its name is the API's): invoke gets the call's
 * arguments (JSON) and answers through the callback, now or later; a non-null return is the answer
 * at once.
 */
public abstract class NativeModule {
    /** The answer: a bare outcome ("ok", "fail ...") or the whole result (a JSON object). */
    public interface Callback {
        void onResult(String result);
    }

    /**
     * Used only to look up the current activity, so it must not be null by the time
     * getCurrentActivity is called.
     */
    private final AppbrandContext context;

    public NativeModule(AppbrandContext context) {
        this.context = context;
    }

    public abstract String getName();

    public abstract String invoke(String params, Callback callback) throws JSONException;

    /** The host activity the app shows in; null while there is none. */
    public Activity getCurrentActivity() {
        return context.getCurrentActivity();
    }
}
