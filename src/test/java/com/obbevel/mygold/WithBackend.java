package com.obbevel.mygold;

import mygold.server.BackendServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Runs the backend stand-in for a test class. It starts before Robolectric creates the
 * application, so the app's base-URL setting points at it.
 */
public abstract class WithBackend {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }
}
