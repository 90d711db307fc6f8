// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a sign-in SDK: plain stand-in that talks to an installed
// WeChat app through intents as the SDK does, and answers false/not installed when WeChat is absent.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;
    public static final String WXAPP_PACKAGE_NAME = "com.tencent.mm";

    private ConstantsAPI() {
    }
}
