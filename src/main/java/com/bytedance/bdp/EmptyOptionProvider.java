/*
 * A no-op provider: create and getPlugins both return null, so callers get neither a lazily
 * created value nor a plugin list.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.Plugin;
import com.tt.option.LazyValue;

import java.util.List;

public class EmptyOptionProvider extends LazyValue implements CacheDepend {
    @Override
    public Object create() {
        return null;
    }

    @Override
    public List<Plugin> getPlugins(AppbrandContext appbrandContext) {
        return null;
    }
}
