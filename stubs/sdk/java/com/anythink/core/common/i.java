// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The base of the SDK's load-result holders, named by callers only as i: b() = loaded, h(error) = failed,
// e(ad) = one ad arrived, w() = released; s_2 is set once the holder's load has been given up, after which
// results are no longer delivered.
package com.anythink.core.common;

import android.content.Context;

import com.anythink.core.api.AdError;

public abstract class i {
    protected final Context context;
    public boolean s_2;

    public i(Context ctx) {
        context = ctx;
    }

    public abstract void b();

    public abstract void w();

    public abstract void h(AdError adError);

    public abstract void e(com.anythink.core.api.b ad);
}
