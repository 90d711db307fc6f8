/*
 * Gives each test class one BackendServer, started through AppHost before its tests and stopped
 * after them. It also offers helpers that query the server over HTTP. ask sends a request and
 * parses the JSON answer, and golds reads the coin balance from it. After every test, the runtime
 * controller of any mini game still current is cancelled.
 */
package com.obbevel.mygold;

import com.bytedance.bdp.MiniGameActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappHostBase;

import java.io.IOException;
import java.io.UncheckedIOException;

import mygold.server.BackendServer;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Runs the backend stand-in for a test class. It starts before Robolectric creates the
 * application, so the app's base-URL setting points at it.
 */
public abstract class WithBackend {
    /**
     * Static, so one server serves every test of the class; subclasses build URLs from its
     * baseUrl().
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** A test leaves its game running: its stuck watchdog is stopped, so that it shows nothing in the next test's app. */
    @After
    public void stopGameWatchdog() {
        MiniappHostBase host = AppbrandContext.getInst().getCurrentActivity();
        // A missing current activity, as in tests that open no game, or a proxy of another type
        // skips the cancel.
        if (host != null && host.getActivityProxy() instanceof MiniGameActivity) {
            ((MiniGameActivity) host.getActivityProxy()).runtimeController.cancel();
        }
    }

    /** What the server answers to a plain HTTP request (GET or POST) on a path, as the app's logged-in user when there is one. */
    static JsonElement ask(String method, String path) {
        try {
            // An IOException is rethrown unchecked, so callers need no throws clause.
            return JsonParser.parseString(AppHost.send(method, server.baseUrl() + path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The logged-in user's coin balance on the server. */
    static int golds() {
        // Expects a JSON object with an integer golds field; without that field, get returns null
        // and getAsInt throws.
        return ask("GET", "golds/account").getAsJsonObject().get("golds").getAsInt();
    }
}
