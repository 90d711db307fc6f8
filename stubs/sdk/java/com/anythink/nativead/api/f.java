// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The native load listener (ATNativeNetworkListener), named by callers only as f: a = loaded, b = failed.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface f {
    void a();

    void b(AdError adError);
}
