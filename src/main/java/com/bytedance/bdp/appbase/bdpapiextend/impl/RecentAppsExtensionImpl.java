package com.bytedance.bdp.appbase.bdpapiextend.impl;

import com.bytedance.bdp.appbase.bdpapiextend.RecentAppsExtension;

/**
 * Recent-apps extension registered by the host facade (EPManager.registerService).
 */
public class RecentAppsExtensionImpl implements RecentAppsExtension {
}
