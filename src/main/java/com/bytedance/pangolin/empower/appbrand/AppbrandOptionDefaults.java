/*
 * Runtime hook overrides for the host. Only keep-alive is turned on; every other hook keeps the
 * AppHooks default.
 */
package com.bytedance.pangolin.empower.appbrand;

import com.tt.option.AppHooks;

public class AppbrandOptionDefaults extends AppHooks {

    @Override
    public boolean isKeepAliveEnabled() {
        return true;
    }
}
