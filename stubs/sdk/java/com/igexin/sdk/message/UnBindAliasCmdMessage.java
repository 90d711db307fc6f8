// Stand-in for the Getui push SDK (com.igexin), which no registry serves: a push message as the SDK hands it over.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public UnBindAliasCmdMessage(String pkgName, String clientId, String sn, String code) {
        super(pkgName, clientId, 10011);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
