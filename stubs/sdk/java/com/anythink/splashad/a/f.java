// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The splash loader's owner, named by callers only as f: d holds the pending timeout controller of the
// current load, until a result completes it.
package com.anythink.splashad.a;

public final class f {
    public b d;
}
