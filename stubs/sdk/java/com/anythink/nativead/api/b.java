// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The renderer a caller gives to draw a native ad (ATNativeAdRenderer), named by callers only as b:
// a = createView(context, layoutType), b = renderAdView(view, ad).
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface b<T extends com.anythink.nativead.unitgroup.api.a_2> {
    View a(Context context, int layoutType);

    void b(View view, T ad);
}
