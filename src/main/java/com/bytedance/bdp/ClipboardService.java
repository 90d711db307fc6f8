/*
 * Supplies one extra header, User-Agent from UserAgentUtil, in a new map on every call, so callers
 * may change the map freely.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.tt.miniapp.util.UserAgentUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers the app's requests carry besides their own: the runtime's User-Agent.
 */
public class ClipboardService extends ExtraHeaderProvider {
    public ClipboardService(BaseUuidEntity context) {
        super(context);
    }

    @Override
    public Map<String, String> getExtraHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", UserAgentUtil.getUserAgent());
        return headers;
    }
}
