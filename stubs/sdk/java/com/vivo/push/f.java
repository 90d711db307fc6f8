// Stand-in for the vivo push SDK (vendor AAR, no registry): the SDK's thread helper, named by callers only as f:
// b(r) runs r on the main thread.
package com.vivo.push;

import android.os.Handler;
import android.os.Looper;

public final class f {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private f() {
    }

    public static void b(Runnable r) {
        MAIN.post(r);
    }
}
