// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: plain stand-in whose ads load, show,
// grant their reward and close through the listener callbacks on the main thread, as the SDK does when it works.
// The base of the SDK's per-request holders, named by callers only as k.
package com.anythink.core.common;

public abstract class k {
}
