/*
 * Contract for supplying two strings, an access key and an app secret, under BridgeMarker.
 */
package com.bytedance.bdp.appbase.bdpapiextend;

import com.bytedance.bdp.BridgeMarker;

public interface ExtendInfoProvider extends BridgeMarker {
    String getAccessKey();
    String getAppSecret();
}
