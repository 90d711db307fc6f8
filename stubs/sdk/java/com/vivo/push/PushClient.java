// Stand-in for the vivo push SDK (vendor AAR, no registry), public API only: plain stand-in that keeps the
// bound alias and answers success (0) on the main thread, as the SDK does when it works.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PushClient {
    private static PushClient instance;
    private final Context context;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void bindAlias(String alias, final IPushActionListener listener) {
        final boolean ok = alias != null && !alias.isEmpty();
        if (ok) {
            context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(ok ? 0 : 10000));
        }
    }
}
