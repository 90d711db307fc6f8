// Stand-in for the Helium engine's V8 inspector (com.he.v8_inspect.Inspect), native code that is
// not rebuilt here. The engine stand-in runs no JavaScript, so there is nothing to inspect: this
// opens the inspector's socket on a free local port, reports the port to the callback, and closes
// each connection a debugger makes.
package com.he.v8_inspect;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Inspect {
    private static final String TAG = "Inspect";

    public interface DebugServerInitCallback {
        void debugServerInit(int port);
    }

    private Inspect() {
    }

    /** Opens the inspector's socket (on its own thread) and reports its port. */
    public static void startDebugServer(final DebugServerInitCallback callback) {
        Thread thread = new Thread(() -> {
            try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                callback.debugServerInit(server.getLocalPort());
                while (!server.isClosed()) {
                    try (Socket debugger = server.accept()) {
                        Log.i(TAG, "debugger at " + debugger.getRemoteSocketAddress() + ": nothing runs to inspect");
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "inspector socket closed", e);
            }
        }, "v8-inspect");
        thread.setDaemon(true);
        thread.start();
    }
}
