// Stand-in for the Fox/Tuia ad SDK (com.mediamain), which no registry serves: plain stand-in whose ad loads,
// opens its activity page and reports the close, through the listener on the main thread.
package com.mediamain.android.view.base;

import android.app.Application;

public final class FoxSDK {
    static Application app;

    private FoxSDK() {
    }

    public static void init(Application application) {
        app = application;
    }
}
