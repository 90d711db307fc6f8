/*
 * Holds one flag and a list of callbacks: ready() sets the flag and runs every callback, and
 * reset() clears both for the next launch.
 */
package com.tt.miniapp.util;

import com.tt.miniapp.AppbrandApplicationImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the page's render snapshot (its first render, which the page says is showing through
 * "snapshotReady") covers the launch (an app service): while it does, the launch screen is not
 * needed. Listeners hear when it becomes ready; reset starts a new launch.
 */
public class RenderSnapShotManager {
    private volatile boolean snapShotReady;
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public RenderSnapShotManager(AppbrandApplicationImpl app) {
    }

    public boolean isSnapShotReady() {
        return snapShotReady;
    }

    public void ready() {
        snapShotReady = true;
        // Callbacks run on the thread that calls ready() and stay in the list, so a second ready()
        // runs them again; one added after ready() waits for the next ready().
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public void addReadyListener(Runnable listener) {
        listeners.add(listener);
    }

    public void reset() {
        snapShotReady = false;
        listeners.clear();
    }
}
