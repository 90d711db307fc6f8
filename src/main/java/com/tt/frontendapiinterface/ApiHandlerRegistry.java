/*
 * Process-wide singleton set of pending handlers, consulted when an activity result arrives.
 */
package com.tt.frontendapiinterface;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The API handlers waiting for an activity's result (one they started); each is offered the
 * results the app's activity gets until it is removed.
 */
public final class ApiHandlerRegistry {
    private static final ApiHandlerRegistry INSTANCE = new ApiHandlerRegistry();

    /**
     * Copy-on-write: iteration sees a snapshot, registering twice keeps one entry, and removal
     * during iteration does not throw.
     */
    private final Set<BaseApiHandler> handlers = new CopyOnWriteArraySet<>();

    public static ApiHandlerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(BaseApiHandler handler) {
        handlers.add(handler);
    }

    public void unregister(BaseApiHandler handler) {
        handlers.remove(handler);
    }

    public Collection<BaseApiHandler> getHandlers() {
        // Returns the live set, not a copy.
        return handlers;
    }
}
