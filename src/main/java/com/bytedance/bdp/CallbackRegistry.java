/*
 * Process-wide registry that gives each cross-process callback a unique id, so the bridge can find
 * the callback again when an answer arrives and either keep it for more answers or remove it.
 */
package com.bytedance.bdp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The callbacks waiting for answers of cross-process calls, by id.
 */
public class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();

    /**
     * Ids start at 1; the atomic counter and the concurrent map let several threads register and
     * look up at the same time.
     */
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, ProcessDataCallback> callbacks = new ConcurrentHashMap<>();

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    /** Gives the callback its id and keeps it until taken. */
    public void register(ProcessDataCallback callback) {
        // The id is set on the callback before it is stored, so the callback already carries the
        // id under which it can be found.
        int id = nextId.getAndIncrement();
        callback.setCallbackId(id);
        callbacks.put(id, callback);
    }

    /** The callback registered under the id, which stays for more answers; null when none. */
    public ProcessDataCallback peek(int callbackId) {
        return callbacks.get(callbackId);
    }

    /** The callback registered under the id, which leaves the registry; null when none. */
    public ProcessDataCallback take(int callbackId) {
        return callbacks.remove(callbackId);
    }
}
