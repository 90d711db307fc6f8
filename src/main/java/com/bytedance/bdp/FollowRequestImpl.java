/*
 * Supplier that runs a blocking network request through NetManager's shared instance. It logs the
 * response body and returns it as the result.
 */
package com.bytedance.bdp;

import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.option.net.NetRequest;

public class FollowRequestImpl
        implements Supplier {
    public final NetRequest request;

    public FollowRequestImpl(FollowDialogHost host, NetRequest request) {
        this.request = request;
    }

    @Override
    public Object get() {
        // The call runs on the caller's thread, so get should not be invoked on the UI thread.
        String result = NetManager.getInst().request(request).getBody();
        AppBrandLogger.d("FollowMethodImpl", "requestResult = ", result);
        return result;
    }
}
