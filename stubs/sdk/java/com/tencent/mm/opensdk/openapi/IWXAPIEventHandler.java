// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a sign-in SDK: plain stand-in that talks to an installed
// WeChat app through intents as the SDK does, and answers false/not installed when WeChat is absent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
