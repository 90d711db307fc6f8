/*
 * Single host hook that returns the plugin list for a given AppbrandContext.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.Plugin;

import java.util.List;

/**
 * Host depend that lists the plugins the runtime may load; null means none.
 */
public interface CacheDepend {
    List<Plugin> getPlugins(AppbrandContext appbrandContext);
}
