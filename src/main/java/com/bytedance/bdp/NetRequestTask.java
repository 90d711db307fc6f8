/*
 * Supplier whose get() sends the stored NetRequest through the shared NetManager and returns the
 * result; the ApiInvokeInfo argument is not kept.
 */
package com.bytedance.bdp;

import com.tt.miniapp.manager.NetManager;
import com.tt.option.net.NetRequest;

public class NetRequestTask implements Supplier {
    public final NetRequest netRequest;

    @Override
    public Object get() {
        return NetManager.getInst().request(netRequest);
    }

    public NetRequestTask(ApiInvokeInfo apiInvokeInfo, NetRequest netRequest) {
        this.netRequest = netRequest;
    }
}
