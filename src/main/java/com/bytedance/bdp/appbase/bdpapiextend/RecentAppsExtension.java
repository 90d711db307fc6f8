/*
 * Joins IRecentAppsManager and BridgeMarker in one interface and adds no methods of its own.
 */
package com.bytedance.bdp.appbase.bdpapiextend;

import com.bytedance.bdp.BridgeMarker;
import com.tt.miniapphost.recent.IRecentAppsManager;

public interface RecentAppsExtension extends IRecentAppsManager, BridgeMarker {
}
