/*
 * Declares no methods and only extends BridgeMarker, so implementers carry that marker type.
 */
package com.bytedance.bdp.appbase.bdpapiextend;

import com.bytedance.bdp.BridgeMarker;

public interface ExtendPluginApi extends BridgeMarker {
}
