// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The native ad loader (ATNative), named by callers only as a_2: d = setLocalExtra, c = makeAdRequest,
// a = getNativeAd (hands out the loaded ad once; null when none is loaded).
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class a_2 {
    private final Context context;
    private final String placementId;
    private final f listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private final LinkedList<h> loaded = new LinkedList<>();
    private boolean loading;

    public a_2(Context context, String placementId, f listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void d(Map<String, Object> extra) {
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    public void c() {
        if (loading) {
            return;
        }
        loading = true;
        ATStandIn.post(() -> {
            loading = false;
            AdError error = ATStandIn.check(placementId);
            if (error != null) {
                if (listener != null) {
                    listener.b(error);
                }
                return;
            }
            loaded.add(new h(context, placementId));
            if (listener != null) {
                listener.a();
            }
        });
    }

    public h a() {
        return loaded.poll();
    }
}
