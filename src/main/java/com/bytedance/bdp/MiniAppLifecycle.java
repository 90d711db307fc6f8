/*
 * Singleton listener that owns a LifecycleDispatcher built with itself. onResume and onPause
 * forward to the dispatcher's resume and pause.
 */
package com.bytedance.bdp;

public class MiniAppLifecycle implements LifecycleDispatcher.Listener {
    public LifecycleDispatcher lifecycleDispatcher = new LifecycleDispatcher(this);

    public static final class SingletonHolder {
        public static MiniAppLifecycle instance = new MiniAppLifecycle();
    }

    public MiniAppLifecycle() {
    }

    public void onResume() {
        this.lifecycleDispatcher.resume();
    }

    public void onPause() {
        this.lifecycleDispatcher.pause();
    }
}
